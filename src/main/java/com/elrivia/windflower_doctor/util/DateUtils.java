package com.elrivia.windflower_doctor.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic of the calculators and charts. Dates travel as "yyyy-MM-dd" text; day counts
 * are whole calendar days.
 */
public class DateUtils {

	private static final String DAY_PATTERN = "yyyy-MM-dd";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public DateUtils(Context context) {
	}

	/**
	 * First day shown by the record charts: the same day one month before the given time.
	 */
	public Date getStartDate(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.add(Calendar.MONTH, -1);
		return calendar.getTime();
	}

	/**
	 * Today as "yyyy-MM-dd".
	 */
	public static String today() {
		return format(new Date());
	}

	public static String format(Date date) {
		return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
	}

	/**
	 * The day "yyyy-MM-dd" plus days, as a Date at local midnight.
	 */
	public static Date parseDateWithOffset(String day, int days) {
		return addDays(parseLocal(day), days);
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/**
	 * The day "yyyy-MM-dd" plus days, as "yyyy-MM-dd" (due date = last period + 280).
	 */
	public static String addDays(String day, int days) {
		return format(parseDateWithOffset(day, days));
	}

	/**
	 * Days from start to end (end − start), both "yyyy-MM-dd"; negative when end is earlier.
	 */
	public static int daysBetween(String start, String end) {
		return (int) ((parseUtc(end).getTime() - parseUtc(start).getTime()) / DAY_MILLIS);
	}

	/**
	 * Days from the given day to today (today − day).
	 */
	public static int daysSince(String day) {
		return daysBetween(day, today());
	}

	/**
	 * True when day a comes after day b.
	 */
	public static boolean isAfter(String a, String b) {
		return daysBetween(b, a) > 0;
	}

	/**
	 * Gestational age on the given day, counted from the last period: "N天" under a week, else
	 * "W周" or "W周D天".
	 */
	public static String gestationalAge(String lastPeriod, String day) {
		int days = daysBetween(lastPeriod, day);
		if (days < 7) {
			return days + "天";
		}
		if (days % 7 == 0) {
			return days / 7 + "周";
		}
		return days / 7 + "周" + days % 7 + "天";
	}

	/**
	 * Index of the local calendar day that holds the given time.
	 */
	public static int toDayIndex(long millis) {
		return (int) ((millis + TimeZone.getDefault().getOffset(millis)) / DAY_MILLIS);
	}

	/**
	 * Days from the given day index to today (0 on the same day).
	 */
	public static int dayDifference(int dayIndex) {
		return toDayIndex(System.currentTimeMillis()) - dayIndex;
	}

	/**
	 * A deadline sent as epoch milliseconds, shown as "MM-dd HH:mm"; other text is shown as sent.
	 */
	public static String formatDeadline(String deadline) {
		if (deadline.matches("\\d+")) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(deadline)));
		}
		return deadline;
	}

	private static Date parseLocal(String day) {
		try {
			return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(day);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + day, e);
		}
	}

	// Parsed in UTC so that a daylight-saving change never shortens a day.
	private static Date parseUtc(String day) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return dateFormat.parse(day);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + day, e);
		}
	}
}
