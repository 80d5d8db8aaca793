package com.elrivia.windflower_doctor.view.whell.widget;

/**
 * Told when an item of a wheel is tapped.
 */
public interface OnWheelItemSelectedListener {
    void onItemSelected(WheelView wheel, int position);
}
