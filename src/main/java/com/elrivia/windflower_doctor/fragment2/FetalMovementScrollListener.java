/*
 * Forwards the index that a LineView reports to the fetal-movement chart's HorizontalScrollView,
 * as a horizontal offset.
 */
package com.elrivia.windflower_doctor.fragment2;

 class FetalMovementScrollListener implements com.elrivia.windflower_doctor.listener.IntCallback {
    final FetalMovementChartFragment fragment;
    
    FetalMovementScrollListener(FetalMovementChartFragment owner) {
        fragment = owner;
    }

    @Override
    public void onIndex(int index) {
        fragment.scrollView.scrollTo(index, 0);
    }
}
