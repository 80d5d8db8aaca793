package com.elrivia.windflower_doctor.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action in the analytics.
 */
public class EventTracker {

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
}
