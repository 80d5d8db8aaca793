/*
 * Rebuilds a day wheel to list 1 up to the number of days in the month chosen by the given year
 * and month wheels, keeping the selected day inside that month.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import android.app.Activity;

import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

import java.util.Calendar;

/**
 * This utility class provides a date update method.
 */
public class DatePickerUtils {
    public static void setupDayWheel(Activity activity, WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 first so a later month change cannot roll into the following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // The year index is added directly, so index 0 means the current year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        day.setViewAdapter(new NumericPickerAdapter(activity, 1, maxDays, Math.min(today, maxDays) - 1));

        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);

    }
}
