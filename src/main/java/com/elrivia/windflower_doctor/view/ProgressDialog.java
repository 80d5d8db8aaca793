/*
 * Builds a modal spinner dialog: a frame holds a ProgressBar centered in it, sized from the
 * screen, on a transparent window that a touch outside does not dismiss.
 */
package com.elrivia.windflower_doctor.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner in a see-through dialog, sized from the screen it is shown on.
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Activity activity, int screenWidth, int screenHeight) {
		super(activity);
		// A fifth of the shorter screen side, so a 1080 by 1920 screen gives a 216 pixel square
		// spinner.
		int side = Math.min(screenWidth, screenHeight) / 5;
		FrameLayout content = new FrameLayout(activity);
		ProgressBar progressBar = new ProgressBar(activity);
		content.addView(progressBar, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
		setContentView(content);
		setCanceledOnTouchOutside(false);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}
}
