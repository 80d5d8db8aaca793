package com.elrivia.windflower_doctor.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Metrics of the default display.
 */
public class MetricsUtils {

	/**
	 * Fills a fresh DisplayMetrics from the default display on every call; nothing is cached, so a
	 * rotation shows up on the next call.
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}
