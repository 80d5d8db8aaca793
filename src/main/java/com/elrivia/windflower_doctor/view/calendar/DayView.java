/*
 * A TextView for one grid cell that keeps its date and decorators from bind and shows the day of
 * month. applyDecorators hands the view to each decorator in list order.
 */
package com.elrivia.windflower_doctor.view.calendar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * View object corresponding to an individual day in the calendar widget.
 * 
 */
public class DayView extends TextView {

	private Date date;
	private List<DayDecorator> decorators;

	public DayView(Context context) {
		this(context, null);
	}

	public DayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE
				&& isInEditMode())
			return;
	}

	public void applyDecorators() {
		if (decorators != null) {
			for (DayDecorator decorator : decorators) {
				decorator.decorate(this);
			}
		}
	}

	public void bind(Date date, List<DayDecorator> decorators) {
		this.date = date;
		this.decorators = decorators;
		
		// Pattern d gives the day with no leading zero, such as 5 for the fifth, in the default
		// time zone.
		int day = Integer.parseInt(new SimpleDateFormat("d").format(date));
		setText(String.valueOf(day));
	}

	public Date getDate() {
		return date;
	}
}
