/*
 * Draws one month as a 42-cell grid of DayView cells found by tag, with weekday labels above, and
 * handles day selection. setCurrentCalendar stores the month calendar and redraws labels, then
 * days, and shiftMonth moves away from today by a running offset and then tells the listener.
 * Cells in the shown month get the shared DayClickListener, which calls selectDate and reports the
 * date. selectedDateText carries the selection across redraws, while typeface, decorators,
 * overflow and first-day settings take effect only on the next render.
 */
package com.elrivia.windflower_doctor.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.DateUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Android component to allow picking a date from a calendar view (a month at a
 * time).
 * 
 */
public class CustomCalendarView extends LinearLayout {

	/**
	 * Cells are tagged with a prefix plus a 1-based index: 1 to 42 for the day grid and 1 to 7 for
	 * weekday labels. DayClickListener repeats the two day prefixes as literals, so they must stay
	 * in step.
	 */
	private static final String DAY_OF_MONTH_CONTAINER_TAG = "dayOfMonthContainer";

	private static final String DAY_OF_MONTH_TEXT_TAG = "dayOfMonthText";

	private static final String DAY_OF_WEEK_TAG = "dayOfWeek";

	/**
	 * Date selected by the user from the control.
	 */
	String selectedDateText = null;

	/**
	 * Notified on month shifts and day clicks; null means no callbacks.
	 */
	CalendarListener listener;

	/**
	 * Calendar used to build the calendar grid.
	 */
	Calendar calendar;
	/**
	 * Custom typeface to use in the control.
	 */
	private Typeface customTypeface;
	/**
	 * View root.
	 */
	private View rootView;
	/**
	 * Month offset from the current date.
	 */
	private int monthOffset = 0;
	/**
	 * First day of the week in the calendar.
	 */
	private int firstDayOfWeek = Calendar.SUNDAY;
	/**
	 * Context in which the calendar is being used.
	 */
	private Context context;
	/**
	 * Style attributes
	 */
	private int headerColor;
	private int monthTitleColor;
	private int dayBackgroundColor;
	private int weekLayoutColor;
	private int dayTextColor;
	private int weekendTextColor;
	private int disabledBackgroundColor;
	private int disabledTextColor;
	private int selectedDayBackgroundColor;
	private int selectedTextColor;
	private int currentDayTextColor;

	private boolean showOverflowDate = true;

	private Date selectedDate;
	private List<DayDecorator> decorators = null;
	
	private Locale locale;
	
	public CustomCalendarView(Context context) {
		this(context, null);
	}

	public CustomCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// In the layout editor the view stays empty: no attributes are read and no layout is
		// inflated.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE
				&& isInEditMode())
			return;

		readAttributes(attrs);
		init();
	}

	/**
	 * Maps a Calendar day constant (1 is Sunday, 7 is Saturday) to a 1-based column. Sunday-first
	 * keeps it; any other first day is laid out Monday-first, so Monday 2 becomes 1 and Sunday 1
	 * becomes 7.
	 */
	private int adjustWeekday(final int weekday, Calendar calendar) {
		if(calendar.getFirstDayOfWeek() != Calendar.SUNDAY){
			return weekday ==1 ? 7 : weekday-1;
		}
		return weekday;
	}

	private View findTaggedView(String prefix, Calendar day) {
		int dayOfMonth = computeDayIndex(day);
		View foundView = rootView.findViewWithTag(prefix + dayOfMonth);
		return foundView;
	}

	/**
	 * Reads the set attributes from XML to be applied.
	 * 
	 * @param attrs
	 *            Attribute set corresponding to the control.
	 */
	private void readAttributes(AttributeSet attrs) {
		// Colors are read by position in the CustomCalendarView styleable array, so each index
		// must match that declared order. Absent attributes fall back to resource colors.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCalendarView, 0, 0);
		dayBackgroundColor = a.getColor(3, getResources().getColor(R.color.white));
		headerColor = a.getColor(9, getResources().getColor(R.color.white));
		monthTitleColor = a.getColor(0, getResources().getColor(R.color.black));
		weekLayoutColor = a.getColor(8, getResources().getColor(R.color.white));
		dayTextColor = a.getColor(1, getResources().getColor(R.color.black));
		weekendTextColor = a.getColor(2, getResources().getColor(R.color.black));
		disabledBackgroundColor = a.getColor(4, getResources().getColor(R.color.day_disabled_background_color));
		disabledTextColor = a.getColor(5, getResources().getColor(R.color.day_disabled_text_color));
		selectedDayBackgroundColor = a.getColor(6, getResources().getColor(R.color.selected_day_background));
		selectedTextColor = a.getColor(7, getResources().getColor(R.color.white));
		currentDayTextColor = a.getColor(10, getResources().getColor(R.color.current_day_of_month));
		a.recycle();
	}

	public static boolean isToday(Calendar day) {
		return isSameDay(day, Calendar.getInstance());
	}
	/**
	 * Initializes the control by inflating the layout and setting up
	 * components.
	 */
	private void init() {
		LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because the layout is attached to this view, the returned view is this view itself, and
		// every tag lookup searches the inflated children.
		View view = inflater.inflate(R.layout.custom_calendar_layout, this, true);
		rootView = view;
		Calendar instance = Calendar.getInstance(context.getResources().getConfiguration().locale);
		setFirstDayOfWeek(Calendar.SUNDAY);
		setCurrentCalendar(instance);
	}

	/**
	 * Repaints a date's cell in plain day colors. It does nothing for null or for a date outside
	 * the shown month, whose index would point at a different cell.
	 */
	private void highlightDate(Date date) {
		if (date != null) {
			Calendar today = getTodaysCalendar();
			today.setFirstDayOfWeek(getFirstDayOfWeek());
			today.setTime(date);
			if (!isSameMonth(calendar, today)) {
				return;
			}
			DayView dayView  = findDayView(today);
			dayView.setBackgroundColor(dayBackgroundColor);
			dayView.setTextColor(dayTextColor);
		}
	}
	/**
	 * Determines if two dates are from the same day.
	 * 
	 * @param day1
	 *            First date for comparison.
	 * @param day2
	 *            Second date for comparison.
	 * @return
	 */
	public static boolean isSameDay(Calendar day1, Calendar day2) {
		// Unlike isSameMonth, null input throws IllegalArgumentException rather than returning
		// false.
		if (day1 == null || day2 == null) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		return day1.get(Calendar.ERA) == day2.get(Calendar.ERA)
				&& day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
				&& day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
	}

	@SuppressLint("DefaultLocale")
	private void updateWeekdayLabels() {
		rootView.findViewById(R.id.weekLayout).setBackgroundColor(weekLayoutColor);
		final DateFormatSymbols symbols = new DateFormatSymbols(locale);
		final String[] weekdays = symbols.getShortWeekdays();
		// The weekday array is indexed by Calendar day constants 1 to 7, so the loop starts at 1.
		// Names over three characters are cut to three and upper-cased. Each label goes to the
		// column from adjustWeekday, so Monday-first puts Sunday in column 7.
		for (int i = 1; i < weekdays.length; i++) {
			String weekday = weekdays[i];
			if (weekday.length() > 3) {
				weekday = weekday.substring(0, 3).toUpperCase();
			}
			int adjustWeekday = adjustWeekday(i,calendar);
			TextView textView = (TextView) rootView.findViewWithTag(DAY_OF_WEEK_TAG + adjustWeekday);
		
			textView.setTextColor(dayTextColor);
			textView.setText(weekday);
			if (getCustomTypeface() != null) {
				textView.setTypeface(getCustomTypeface());
			}
		}
	}

	private void setSelectedDate(Date selected) {
		selectedDate = selected;
	}

	/**
	 * Returns the view corresponding to the day passed as a parameter.
	 * 
	 * @param day
	 *            Day to be retrieved.
	 * @return
	 */
	private DayView findDayView(Calendar day) {
		return (DayView) findTaggedView(DAY_OF_MONTH_TEXT_TAG, day);
	}

	/**
	 * Renders the days in the month.
	 */
	private void renderDays() {
		Calendar monthCalendar = Calendar.getInstance(locale);
		monthCalendar.setTime(calendar.getTime());
		monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
		monthCalendar.setFirstDayOfWeek(getFirstDayOfWeek());
		// weekDay is the column of the 1st, and the iterator steps back weekDay - 1 days. Example,
		// Sunday-first with the 1st on a Wednesday: weekDay is 4, cell 1 is three days before the
		// 1st, and the 1st lands in cell 4.
		int weekDay = adjustWeekday(monthCalendar.get(Calendar.DAY_OF_WEEK),monthCalendar);
		int daysInMonth = monthCalendar.getActualMaximum(Calendar.DATE);
		Calendar calendarDayIterator = (Calendar) monthCalendar.clone();
		calendarDayIterator.add(Calendar.DAY_OF_MONTH, -(weekDay - 1));
		// Cells of the 42-cell grid left after the days of this month
		int trailingDays = 42 - (daysInMonth + weekDay - 1);
		// Example: a 30-day month starting in column 4 fills cells 1 to 33, leaving 42 - 33 = 9
		// trailing cells, so cells 36 to 42 all belong to the next month.
		for (int i = 1; i < 43; i++) {
			ViewGroup dayOfMonthView = (ViewGroup) rootView.findViewWithTag(DAY_OF_MONTH_CONTAINER_TAG + i);
			DayView dayOfMonthTextView = (DayView) rootView.findViewWithTag(DAY_OF_MONTH_TEXT_TAG + i);
			// A cell without a DayView is skipped, and the iterator is not advanced for it.
			if (dayOfMonthTextView != null) {
				// The listener is cleared first so cells that left the month stop responding, and
				// visibility is reset because a previous render may have hidden the cell.
				dayOfMonthView.setOnClickListener(null);
				dayOfMonthTextView.bind(calendarDayIterator.getTime(),getDecorators());
				dayOfMonthTextView.setVisibility(View.VISIBLE);
				if (getCustomTypeface() != null) {
					dayOfMonthTextView.setTypeface(getCustomTypeface());
				}
				if (isSameMonth(monthCalendar,calendarDayIterator)) {
					dayOfMonthView.setOnClickListener(dayClickListener);
					// Condition to mark a day as selected
					if (selectedDateText != null && DateUtils.format(calendarDayIterator.getTime()).equals(selectedDateText)) {
						// A cell counts as selected when DateUtils.format gives the same text for
						// its date, so the selection survives redraws and month changes.
						dayOfMonthTextView.setBackgroundResource(R.drawable.corners_bg_blue);
						dayOfMonthTextView.setTextColor(selectedTextColor);
					} else {
						dayOfMonthTextView.setBackgroundColor(dayBackgroundColor);
						dayOfMonthTextView.setTextColor(dayTextColor);
					}
					// Runs after the selection colors, so today's text color wins even when today
					// is selected.
					highlightToday(calendarDayIterator);
				} else {
					// Days of other months are greyed, and hidden when overflow is off. With
					// overflow on, cells 36 and later are hidden only when there are at least 7
					// trailing cells, which means the whole sixth row lies in the next month.
					dayOfMonthTextView.setBackgroundColor(disabledBackgroundColor);
					dayOfMonthTextView.setTextColor(disabledTextColor);
					if(!isShowOverflowDate()){
						dayOfMonthTextView.setVisibility(View.GONE);
					}else if(i>=36 && trailingDays/7.0f>=1.0f){
						dayOfMonthTextView.setVisibility(View.GONE);
					}
				}
				// Decorators run last, after colors and visibility are set, so they can override
				// both.
				dayOfMonthTextView.applyDecorators();
				calendarDayIterator.add(Calendar.DATE, 1);
				weekDay++;
			}
		}
		// The sixth row follows the visibility of its first cell, 36, so a row of only hidden days
		// collapses.
		final ViewGroup containerView = (ViewGroup) rootView.findViewWithTag("weekRow6" );
		final DayView dayOfMonthTextView = (DayView) rootView.findViewWithTag(DAY_OF_MONTH_TEXT_TAG + 36);
		if(dayOfMonthTextView.getVisibility()!=View.VISIBLE){
			containerView.setVisibility(View.GONE);
		}else{
			containerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gives the 1-based grid index: the cells before the 1st plus the day of month. For a
	 * Sunday-first month starting on a Wednesday, day 10 is cell 3 + 10 = 13, matching renderDays.
	 */
	private int computeDayIndex(Calendar day) {
		return getFirstDayOffset(day) + day.get(Calendar.DAY_OF_MONTH);
	}

	private int getFirstDayOffset(Calendar day) {
		Calendar copy = Calendar.getInstance();
		copy.setFirstDayOfWeek(getFirstDayOfWeek());
		copy.setTime(day.getTime());
		copy.set(Calendar.DAY_OF_MONTH, 1);
		int firstInWeek = copy.getFirstDayOfWeek();
		int firstDayOfWeek = copy.get(Calendar.DAY_OF_WEEK);
		// Counts the cells before the 1st. Sunday-first gives DAY_OF_WEEK - 1 (Wednesday, 4, gives
		// 3). Otherwise the week is Monday-first: Sunday gives 6 and other days give DAY_OF_WEEK -
		// 2.
		if (firstInWeek == Calendar.SUNDAY) {
			firstDayOfWeek--;
		} else {
			if (firstDayOfWeek == Calendar.SUNDAY) {
				firstDayOfWeek = 6;
			} else {
				firstDayOfWeek = firstDayOfWeek - 2;
			}
		}
		return firstDayOfWeek;
	}

	private Calendar getTodaysCalendar() {
		Calendar today = Calendar.getInstance(context.getResources().getConfiguration().locale);
		today.setFirstDayOfWeek(getFirstDayOfWeek());
		return today;
	}

	/**
	 * Shifts the shown month by the given amount of months.
	 */
	public void shiftMonth(int amount) {
		// The offset is cumulative and applied to today, not to the shown month: two calls of
		// shiftMonth(1) show the second month after the current one. The month is rendered before
		// the listener hears of it.
		monthOffset = monthOffset + amount;
		calendar = Calendar.getInstance(Locale.getDefault());
		calendar.add(Calendar.MONTH, monthOffset);
		setCurrentCalendar(calendar);
		if (listener != null) {
			listener.onMonthChanged(calendar.getTime());
		}
	}
	
	/**
	 * One listener is shared by all in-month cells. As a field initializer it runs before the
	 * constructor body, so it already exists when init renders the first month.
	 */
	private OnClickListener dayClickListener = new DayClickListener(this);

	/**
	 * Method to highlight the selected date programmatically.
	 * 
	 * @param toDate
	 *            Date to be highlighted.
	 */
	public void selectDate(Date toDate) {
		Calendar today = getTodaysCalendar();
		today.setFirstDayOfWeek(getFirstDayOfWeek());
		today.setTime(toDate);
		// Repaints the old selection first, then records the new one, and selectedDateText lets
		// later renders mark the same day again. This method does not notify the listener;
		// DayClickListener does that.
		highlightDate(selectedDate);
		setSelectedDate(toDate);
		selectedDateText = DateUtils.format(toDate);
		// Highlight the defined date.
		DayView dayView  = findDayView(today);
		dayView.setBackgroundResource(R.drawable.corners_bg_blue);
		dayView.setTextColor(selectedTextColor);
	}

	public boolean isShowOverflowDate() {
		return showOverflowDate;
	}
	/**
	 * Returns boolean flag indicating if the two calendars corresponds to the
	 * same year and month.
	 * 
	 * @param cal1
	 *            First calendar for comparison.
	 * @param cal2
	 *            Second calendar for comparison.
	 * @return
	 */
	public boolean isSameMonth(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			return false;
		}
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
	}

	@SuppressLint("DefaultLocale")
	public void setCurrentCalendar(Calendar current) {
		// Stores the given calendar itself and sets its first day in place. The locale is
		// refreshed here, before the labels and days are drawn with it.
		calendar = current;
		calendar.setFirstDayOfWeek(getFirstDayOfWeek());
		locale = context.getResources().getConfiguration().locale;
		updateWeekdayLabels();
		renderDays();
	}

	/**
	 * Highlights the given day if it is today.
	 * 
	 * @param day
	 */
	public void highlightToday(Calendar day) {
		if (day != null && isToday(day)) {
			DayView textView  = findDayView(day);
			textView.setTextColor(currentDayTextColor);
		}
	}

	public Calendar getCurrentCalendar() {
		return calendar;
	}

	public Typeface getCustomTypeface() {
		return customTypeface;
	}

	public List<DayDecorator> getDecorators() {
		return decorators;
	}

	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public void setCalendarListener(CalendarListener listener) {
		this.listener = listener;
	}

	public void setCustomTypeface(Typeface customTypeface) {
		this.customTypeface = customTypeface;
	}

	public void setDecorators(List<DayDecorator> decorators) {
		this.decorators = decorators;
	}

	public void setFirstDayOfWeek(int firstDayOfWeek) {
		this.firstDayOfWeek = firstDayOfWeek;
	}

	public void setShowOverflowDate(boolean showOverflowDate) {
		this.showOverflowDate = showOverflowDate;
	}

	
}
