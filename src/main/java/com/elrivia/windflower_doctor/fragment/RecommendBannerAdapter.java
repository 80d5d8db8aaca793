/*
 * Supplies the banner pages of RecommendFragment from a list of carousel figures, building a fresh
 * full-size image view for each page. Until setFigures is called the list is empty, so there are
 * no pages. A tap on a page hands its figure back to the fragment's openColumn.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrivia.windflower_doctor.entity.CarouselFigure;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;
import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;
import com.elrivia.windflower_doctor.view.viewPager.adapter.RollPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of RecommendFragment; a tap opens the figure's column or link.
 */
class RecommendBannerAdapter extends RollPagerAdapter {
    final RecommendFragment fragment;
    /**
     * Starts empty, so getRealCount is 0 until data arrives.
     */
    private List<CarouselFigure> figures = new ArrayList<CarouselFigure>();

    RecommendBannerAdapter(RecommendFragment fragment, RollPagerView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public int getRealCount() {
        return figures.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        final CarouselFigure figure = figures.get(position);
        SimpleView imageView = new SimpleView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT, so the image fills the page in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setImageUrl(figure.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openColumn takes a WomanHosptailBeen, so each CarouselFigure passed here must be
                // one.
                fragment.openColumn(figure);
            }
        });
        return imageView;
    }

    void setFigures(List<CarouselFigure> figures) {
        // Keeps the caller's list itself, not a copy, and then asks the pager to rebuild its
        // pages.
        this.figures = figures;
        notifyDataSetChanged();
    }
}
