/*
 * Handles a tap on an in-month day cell. It takes the index from the container's tag, reads that
 * cell's day number, builds that day in the shown month, then stores and paints it through
 * selectDate and reports it to the listener.
 */
package com.elrivia.windflower_doctor.view.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.windflower_doctor.util.DateUtils;

import java.util.Calendar;

class DayClickListener implements View.OnClickListener {
	final CustomCalendarView  calendarView;

	DayClickListener(CustomCalendarView  calendarView) {
		this.calendarView = calendarView;
	}
	@Override
	public void onClick(View v) {
		String tag = (String)((ViewGroup)v).getTag();
		TextView view  = (TextView) v.findViewWithTag("dayOfMonthText"+tag.substring("dayOfMonthContainer".length(), tag.length()));
		Calendar instance = Calendar.getInstance();
		instance.setFirstDayOfWeek(calendarView.getFirstDayOfWeek());
		instance.setTime(calendarView.calendar.getTime());
		// Relies on DayView.bind having written a plain number; a tap on 5 sets day of month 5.
		int dayOfMonth = Integer.valueOf(view.getText().toString()).intValue();
		instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendarView.selectedDateText = DateUtils.format(instance.getTime());
		calendarView.highlightToday(calendarView.calendar);
        calendarView.selectDate(instance.getTime());
        
        if (calendarView.listener != null) {
        	calendarView.listener.onDateSelected(instance.getTime());
        }
	}
}
