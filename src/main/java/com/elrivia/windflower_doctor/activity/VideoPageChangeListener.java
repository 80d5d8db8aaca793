/*
 * Sends one tracking event for each channel page the user lands on in VideoActivity's pager;
 * scrolling itself is ignored.
 */
package com.elrivia.windflower_doctor.activity;

import android.support.v4.view.ViewPager;

import com.elrivia.windflower_doctor.util.EventTracker;

/**
 * Reports the selected channel page of VideoActivity, as the tab fragment's listener does.
 */
class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoActivity activity;

    VideoPageChangeListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 2 map to the weekly, operation and vip events; any other position sends
        // nothing.
        switch (position) {
            case 0:
                EventTracker.onEvent(activity, "videoweekly");
                break;
            case 1:
                EventTracker.onEvent(activity, "videooperation");
                break;
            case 2:
                EventTracker.onEvent(activity, "videovip");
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
