/*
 * Feeds the rolling banner on the integral zone screen with images. Each page is a new drawee view
 * that loads one ScoreImageBeen's image with center-crop and a placeholder. Tapping a page goes
 * through ScoreBannerClickListener to openImage, which asks the activity to open that image's web
 * page using its title and url.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.ScoreImageBeen;
import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;
import com.elrivia.windflower_doctor.view.viewPager.adapter.RollPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class ScoreBannerAdapter extends RollPagerAdapter {
    final IntegralZoneActivity activity;
    private List<ScoreImageBeen> images = new ArrayList();

    public ScoreBannerAdapter(IntegralZoneActivity activity2, RollPagerView view) {
        super(view);
        this.activity = activity2;
    }

    @Override
    public int getRealCount() {
        // Equal to the list size; an empty list gives 0.
        return this.images.size() > 0 ? this.images.size() : 0;
    }

    private void openImage(int position, View container) {
        this.activity.openWebPage(this.images.get(position).title, this.images.get(position).url);
    }

    // Lets the click listener reach the private openImage.
    static void handleImageClick(ScoreBannerAdapter banner, int position, View container) {
        banner.openImage(position, container);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new builder and hierarchy are created for each page and overwrite the activity's
        // fields, so those fields always hold the hierarchy of the last page built.
        this.activity.hierarchyBuilder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(this.activity.getResources());
        this.activity.hierarchy = this.activity.hierarchyBuilder.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(this.activity.getResources().getDrawable(R.drawable.big_img_load), com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(this.activity.getResources().getDrawable(R.drawable.big_img_load), com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP).build();
        final ScoreImageBeen imageBeen = this.images.get(position);
        com.facebook.drawee.view.SimpleDraweeView draweeView = new com.facebook.drawee.view.SimpleDraweeView(this.activity.context);
        draweeView.setHierarchy(this.activity.hierarchy);
        draweeView.setImageURI(android.net.Uri.parse(imageBeen.image));
        draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 by -1 is match_parent in both directions, so the image fills the page.
        draweeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The position is fixed per page, so a tap opens the item at that index in the list at the
        // time of the tap.
        draweeView.setOnClickListener(ScoreBannerClickListener.newInstance(this, position));
        return draweeView;
    }

    /**
     * Keeps the given list reference rather than a copy, then refreshes the pager.
     */
    public void setImages(List<ScoreImageBeen> images2) {
        this.images = images2;
        notifyDataSetChanged();
    }
}
