/*
 * Pager adapter over the activity's list of guide views, in which each page's key object is the
 * view itself. instantiateItem adds the view at a position to the pager and returns it, and
 * destroyItem removes it again.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SplashPagerAdapter extends PagerAdapter {

    final SplashActivity activity;

    SplashPagerAdapter(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public int getCount() {
        // Read live from the list. Changes reach the pager only after notifyDataSetChanged.
        return activity.guideViews.size();
    }

    @Override
    public boolean isViewFromObject(View obj, Object obj2) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // its key.
        return obj == obj2;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.guideViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.guideViews.get(position));
        return activity.guideViews.get(position);
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result keeps existing pages in place when the data set changes.
        return super.getItemPosition(object);
    }
}
