/*
 * Relays the chart's index callback to the sleep fragment, scrolling its horizontal scroll view to
 * that x position with y kept at 0.
 */
package com.elrivia.windflower_doctor.fragment2;

import com.elrivia.windflower_doctor.listener.IntCallback;

class ScrollDelegate implements IntCallback {
    final SleepChartFragment fragment;

    ScrollDelegate(SleepChartFragment sleepChartFragment) {
        this.fragment = sleepChartFragment;
    }

    @Override
    public void onIndex(int position) {
        fragment.scrollView.scrollTo(position, 0);
    }
}
