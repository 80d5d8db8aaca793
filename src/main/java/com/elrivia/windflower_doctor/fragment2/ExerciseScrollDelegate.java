package com.elrivia.windflower_doctor.fragment2;

import com.elrivia.windflower_doctor.listener.IntCallback;

/**
 * Scrolls the exercise chart to the x offset that the LineView reports.
 */
class ExerciseScrollDelegate implements IntCallback {

    final ExerciseChartFragment fragment;

    ExerciseScrollDelegate(ExerciseChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndex(int xPosition) {
        fragment.scrollView.scrollTo(xPosition, 0);
    }
}
