// Stand-in for the kankan wheel's OnWheelChangedListener: a small working replacement, not the real library.
package com.kankan.wheel.widget;

/** Told when a WheelView's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
