/*
 * Every method writes to android.util.Log only while the shared static switch is on; it starts
 * off, so nothing is logged until setLogEnabled(true).
 */
package com.elrivia.windflower_doctor.util;

import android.util.Log;

/**
 * Log output of the app, switched on or off as a whole.
 */
public class Logger {

	private static final String TAG = "windflower_doctor";
	private static boolean logEnabled = false;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void log(String msg) {
		if (logEnabled) {
			// String.valueOf turns a null message into the text "null" before it reaches Log.
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void log(String tag, String msg) {
		if (logEnabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		if (logEnabled) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void info(String msg) {
		if (logEnabled) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void print(String msg) {
		if (logEnabled) {
			Log.v(TAG, String.valueOf(msg));
		}
	}

	public static void error(String msg) {
		if (logEnabled) {
			Log.e(TAG, String.valueOf(msg));
		}
	}

	/**
	 * Takes its own tag and passes the throwable on, so Log prints its stack trace after the
	 * message.
	 */
	public static void error(String tag, String msg, Throwable tr) {
		if (logEnabled) {
			Log.e(tag, String.valueOf(msg), tr);
		}
	}
}
