/*
 * Value-change listener that holds a time picker reference but does nothing on change;
 * AbstractTimePicker attaches one to each wheel.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import com.elrivia.windflower_doctor.view.whell.widget.OnWheelValueChangedListener;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

class NoOpScrollListener implements OnWheelValueChangedListener {
    final AbstractTimePicker picker;

    NoOpScrollListener(AbstractTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int curValue) {
    }

}
