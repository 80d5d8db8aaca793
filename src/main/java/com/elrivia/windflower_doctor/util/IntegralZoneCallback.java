/*
 * Turns a dialog's yes or no answer into opening the integral zone. onFlag passes the stored
 * activity and the flag to VideoChargeHelper.openIntegralZone, which starts IntegralZoneActivity
 * only when the flag is true. The constructor is private, so instances come from ofActivity.
 */
package com.elrivia.windflower_doctor.util;

import android.app.Activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;

final class IntegralZoneCallback implements BooleanCallback {
	private final Activity activity;
	private IntegralZoneCallback(final Activity activity) {
		this.activity = activity;
	}
	public static BooleanCallback ofActivity(final Activity activity) {
		return new IntegralZoneCallback(activity);
	}
	/**
	 * @see IntegralZoneCallback#ofActivity(Activity)
	 */
	private static BooleanCallback ofActivityAlt(final Activity activity) {
		return new IntegralZoneCallback(activity);
	}

	@Override
	public void onFlag(boolean confirmed) {
		VideoChargeHelper.openIntegralZone(activity, confirmed);
	}
}
