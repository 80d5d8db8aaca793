/*
 * Rebuilds the picker's day wheel from its year and month wheels whenever a wheel it is registered
 * on changes value, so the day count follows the chosen month.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import com.elrivia.windflower_doctor.view.whell.widget.OnWheelValueChangedListener;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

class DatePickerScrollListener implements OnWheelValueChangedListener {
    final AbstractDatePicker picker;

    DatePickerScrollListener(AbstractDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateDayWheel(picker.yearWheel, picker.monthWheel, picker.dayWheel);
    }
}
