/*
 * Scrolls a ChartFragment's horizontal scroll view to the x offset it is given, keeping the
 * vertical offset at 0.
 */
package com.elrivia.windflower_doctor.fragment2;

import com.elrivia.windflower_doctor.listener.IntCallback;

class ChartScrollListener implements IntCallback {

    final ChartFragment fragment;

    ChartScrollListener(ChartFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onIndex(int xPosition) {
        fragment.scrollView.scrollTo(xPosition, 0);
    }
}
