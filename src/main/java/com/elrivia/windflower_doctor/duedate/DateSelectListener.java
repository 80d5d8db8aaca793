package com.elrivia.windflower_doctor.duedate;

/**
 * Receives the date picked in CalendarPopup as yyyy-MM-dd text.
 */
public interface DateSelectListener {
    void onDateChosen(String date);
}
