/*
 * Passed to the chart as its position delegate, it scrolls the fragment's horizontal scroll view
 * to the reported x offset with the vertical offset at 0.
 */
package com.elrivia.windflower_doctor.fragment2;

import com.elrivia.windflower_doctor.listener.IntCallback;

class FixedUserChartScrollListener implements IntCallback {

    final FixedUserChartFragment fragment;

    FixedUserChartScrollListener(FixedUserChartFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onIndex(int xPosition) {
        fragment.scrollView.scrollTo(xPosition, 0);
    }
}
