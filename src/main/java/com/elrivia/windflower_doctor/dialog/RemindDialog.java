/*
 * Builds and shows a new AlertDialog each time showDialog runs, and reports the pressed button to
 * the optional callback.
 */
package com.elrivia.windflower_doctor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrivia.windflower_doctor.listener.StringCallback;

/**
 * A notice with a 确定 button (type 1), or 确定 and 取消 for other types. The callback's onFlag
 * gets true for 确定 and false for 取消.
 */
public class RemindDialog {

	private final Activity activity;
	private final String message;
	private final int type;
	private StringCallback callback;

	public RemindDialog(Activity activity, String message, int type) {
		this.activity = activity;
		this.message = message;
		this.type = type;
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	public void showDialog() {
		// A dialog shown on an activity that is finishing can fail to attach to its window, so
		// nothing is shown then and the callback never hears anything.
		if (activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		// Not cancelable, so back and outside touches cannot close it. The only way out is a
		// button, so a set callback always gets an answer.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (callback != null) {
					callback.onFlag(true);
				}
			}
		});
		if (type != 1) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (callback != null) {
						callback.onFlag(false);
					}
				}
			});
		}
		builder.show();
	}
}
