/*
 * Wraps an AlertDialog that is built anew on each showDialog and kept in a field, so dismissDialog
 * can close it from outside. Both buttons end in answer.
 */
package com.elrivia.windflower_doctor.duedate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A title, a message and 确定/取消 buttons (type 1: 确定 only). Either button closes the dialog
 * and then tells the callback which one was pressed.
 */
public class ConfirmDialog {

	private final Activity activity;
	private final String title;
	private final String content;
	private final int type;
	private BooleanCallback callback;
	private AlertDialog dialog;

	public ConfirmDialog(Activity activity, String title, String content) {
		// Type 0 gives both buttons.
		this(activity, title, content, 0);
	}

	public ConfirmDialog(Activity activity, String title, String content, int type) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.type = type;
	}

	public void setCallback(BooleanCallback callback) {
		this.callback = callback;
	}

	public void showDialog() {
		if (activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A null or empty title leaves the dialog without a title.
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(content);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				answer(true);
			}
		});
		if (type != 1) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					answer(false);
				}
			});
		}
		// The dialog is cancelable, so the back key closes it without any call to the callback.
		dialog = builder.create();
		dialog.show();
	}

	public void dismissDialog() {
		// Does nothing before the first showDialog or when the dialog is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void answer(boolean sure) {
		// Closing first means the callback can show a new dialog without this one still on screen.
		dismissDialog();
		if (callback != null) {
			callback.onFlag(sure);
		}
	}
}
