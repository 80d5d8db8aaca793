/*
 * Screen sizes come from MetricsUtils on each call; dp and sp values are converted with the
 * resources' display metrics and rounded to the nearest pixel.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and unit conversion.
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return MetricsUtils.getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return MetricsUtils.getDisplayMetrics(context).heightPixels;
	}

	public static int dpToPx(Context context, int dp) {
		// E.g. density 1.5 turns 15 dp into 22.5, which rounds to 23 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	public static int spToPx(Context context, int sp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics()));
	}
}
