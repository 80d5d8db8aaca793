/*
 * Scrolls the chart fragment's horizontal scroll view to the x offset the chart reports, keeping
 * the vertical offset at 0.
 */
package com.elrivia.windflower_doctor.fragment2;

import com.elrivia.windflower_doctor.listener.IntCallback;

class WeightChartScrollListener implements IntCallback {

    final WeightChartFragment chart;

    WeightChartScrollListener(WeightChartFragment chart) {
        super();

        this.chart = chart;
    }

    @Override
    public void onIndex(int xPosition) {
        chart.scrollView.scrollTo(xPosition, 0);
    }
}
