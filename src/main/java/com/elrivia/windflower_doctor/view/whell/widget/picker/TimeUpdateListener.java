/*
 * Copies the time picker's current hour and minute wheel indices into its hour and minute text on
 * every value change, except while a scroll is in progress.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import com.elrivia.windflower_doctor.view.whell.widget.OnWheelValueChangedListener;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

class TimeUpdateListener implements OnWheelValueChangedListener {
    final AbstractTimePicker picker;

    TimeUpdateListener(AbstractTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newvalue) {
        // Updates the hour and minute text unless the wheels are being scrolled.
        if (picker.scrolling) {
            return;
        }
        // updating is raised only around the two writes.
        picker.updating = true;
        picker.hourText = "" + picker.hoursWheel.getCurrentItem();
        picker.minuteText = "" + picker.minsWheel.getCurrentItem();
        picker.updating = false;
    }
}
