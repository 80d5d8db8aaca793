/*
 * Tracks when the time picker's wheels start and stop scrolling. At the end of a scroll it writes
 * both wheels' current indices into the picker's hour and minute text.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import com.elrivia.windflower_doctor.view.whell.widget.OnWheelScrollStateListener;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

class ScrollStateListener implements OnWheelScrollStateListener {
    final AbstractTimePicker picker;

    ScrollStateListener(AbstractTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(final WheelView wheel) {
        picker.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Clearing scrolling lets TimeUpdateListener resume recording value changes.
        picker.scrolling = false;
        picker.updating = true;
        picker.hourText = "" + picker.hoursWheel.getCurrentItem();
        picker.minuteText = "" + picker.minsWheel.getCurrentItem();
        picker.updating = false;
    }
}
