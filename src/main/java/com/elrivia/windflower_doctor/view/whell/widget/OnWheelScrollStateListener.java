package com.elrivia.windflower_doctor.view.whell.widget;

/**
 * Told when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollStateListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
