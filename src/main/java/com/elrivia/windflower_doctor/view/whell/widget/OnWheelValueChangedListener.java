package com.elrivia.windflower_doctor.view.whell.widget;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelValueChangedListener {
    void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
