/*
 * Reports an analytics event when the channel pager settles on a new page, with event names fixed
 * by position rather than by channel; the scrolling callbacks do nothing.
 */
package com.elrivia.windflower_doctor.fragment;

import android.support.v4.view.ViewPager;

import com.elrivia.windflower_doctor.util.EventTracker;

class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoTabFragment fragment;

    VideoPageChangeListener(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        /**
         * 统计事件
         */
        switch (position){
            // Only the first three positions send an event; position 3 or higher falls through the
            // switch without tracking.
            case 0:
                EventTracker.onEvent(fragment.getActivity(), "videoweekly");
                break;
            case 1:
                EventTracker.onEvent(fragment.getActivity(), "videooperation");
                break;
            case 2:
                EventTracker.onEvent(fragment.getActivity(), "videovip");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

    }
}
