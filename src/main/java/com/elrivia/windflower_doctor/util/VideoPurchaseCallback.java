/*
 * Binds a purchase dialog, its activity and the video, so the user's yes or no reaches
 * VideoChargeHelper.onVideoPurchaseConfirmed. On yes, that method dismisses the dialog and spends
 * points for this video. The constructor is private, so instances come from ofDialog, and all
 * three fields are fixed at creation.
 */
package com.elrivia.windflower_doctor.util;

import android.app.Activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;
import com.elrivia.windflower_doctor.duedate.ConfirmDialog;
import com.elrivia.windflower_doctor.entity.VideoBeen;

final class VideoPurchaseCallback implements BooleanCallback {
	private final ConfirmDialog dialog;
	private final Activity activity;
	private final VideoBeen video;

	private VideoPurchaseCallback(ConfirmDialog dialog, Activity activity, VideoBeen video) {
		this.dialog = dialog;
		this.activity = activity;
		this.video = video;
	}

	public static BooleanCallback ofDialog(ConfirmDialog dialog, Activity activity, VideoBeen video) {
		return new VideoPurchaseCallback(dialog, activity, video);
	}

	/**
	 * @see VideoPurchaseCallback#ofDialog(ConfirmDialog, Activity, VideoBeen)
	 */
	private static BooleanCallback ofDialogAlt(ConfirmDialog dialog, Activity activity, VideoBeen video) {
		return new VideoPurchaseCallback(dialog, activity, video);
	}

	@Override
	public void onFlag(boolean confirmed) {
		VideoChargeHelper.onVideoPurchaseConfirmed(dialog, activity, video, confirmed);
	}
}
