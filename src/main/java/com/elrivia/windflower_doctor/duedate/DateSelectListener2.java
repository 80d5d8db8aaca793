/*
 * Reacts to picks in a CalendarPopup2's calendar. A chosen day is formatted as yyyy-MM-dd, handed
 * to the popup's callback, and the popup is closed. Paging to another month rewrites the popup's
 * year label.
 */
package com.elrivia.windflower_doctor.duedate;

import android.widget.Toast;

import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.view.calendar.CalendarListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateSelectListener2 implements CalendarListener {
    final CalendarPopup2 panel;

    DateSelectListener2(CalendarPopup2 calendarPopup) {
        this.panel = calendarPopup;
    }

    @Override
    public void onDateSelected(Date paramDate) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // In page mode 1 the pick is accepted only when daysBetween(picked, today) is zero or
        // more, so today itself passes. Otherwise a toast is shown and the popup stays open so
        // another day can be chosen.
        if (this.panel.pageMode == 1) {
            if (DateUtils.daysBetween(localSimpleDateFormat.format(paramDate), DateUtils.today()) >= 0) {
                panel.callback.onText(localSimpleDateFormat.format(paramDate));
                panel.dismiss();
                return;
            }
            Toast.makeText(panel.activity, "末次月经时间必须需在今天或今天之前", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every page mode other than 1 accepts any date without checking it.
        panel.callback.onText(localSimpleDateFormat.format(paramDate));
        panel.dismiss();
    }

    @Override
    public void onMonthChanged(Date paramDate) {
        // Only the four-digit year of the newly shown month reaches the label.
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy");
        this.panel.yearText.setText(localSimpleDateFormat.format(paramDate));
    }
}
