package com.elrivia.windflower_doctor.view.calendar;

import java.util.Date;

/**
 * Interface for the calendar listener.
 * 
 */
public interface CalendarListener {
	/**
	 * Called back on date 选择了一个时间 
	 * @param date
	 */
	public void onDateSelected(Date date);

	/**
	 * Called back 当月切换
	 * @param date
	 */
	public void onMonthChanged(Date date);
}
