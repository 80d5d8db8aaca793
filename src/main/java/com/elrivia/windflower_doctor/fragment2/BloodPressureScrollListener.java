/*
 * Forwards the index that a LineView reports to the blood-pressure chart's HorizontalScrollView,
 * using it as a horizontal offset.
 */
package com.elrivia.windflower_doctor.fragment2;

 class BloodPressureScrollListener implements com.elrivia.windflower_doctor.listener.IntCallback {
    final BloodPressureChartFragment fragment;
    
    BloodPressureScrollListener(BloodPressureChartFragment owner) {
        fragment = owner;
    }

    @Override
    public void onIndex(int index) {
        fragment.scrollView.scrollTo(index, 0);
    }
}
