package com.elrivia.windflower_doctor.view.viewPager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;

/**
 * Pages for a RollPagerView. With more than one real page the pages repeat, so the banner can
 * keep rolling forward; position % getRealCount() picks the real page.
 */
public abstract class RollPagerAdapter extends PagerAdapter {

    /** How many times the real pages are repeated. */
    public static final int LOOP = 400;

    private final RollPagerView rollPagerView;

    public RollPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract int getRealCount();

    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * LOOP : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after every data change.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rollPagerView.onDataChanged();
    }
}
