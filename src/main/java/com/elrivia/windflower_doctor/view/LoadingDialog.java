/*
 * Shows a full-screen loading dialog built from the loading_dialog layout in the R.style.dialog
 * theme, and setMessage changes its text. show and dismiss check the activity and the dialog's
 * state first, so repeated calls do nothing and neither one acts while the activity is finishing.
 */
package com.elrivia.windflower_doctor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

public class LoadingDialog {


	private Activity activity;
	private TextView loadingText;
	private ImageView loadingImage;
	private Dialog dialog;
	private AnimationDrawable loadingAnimation;

	public LoadingDialog(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(activity,R.style.dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
		loadingText = (TextView) view.findViewById(R.id.text);
		// Inflated with no parent, the root gets no layout params from XML, so fill-parent params
		// are set here before setContentView.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		dialog.setContentView(view);
	}

	/**
	 * Returns this so it can be chained with show.
	 */
	public LoadingDialog setMessage(String message){
		loadingText.setText(message);
		return this;
	}

	public void show(){
		if(!activity.isFinishing() && !dialog.isShowing()){
			dialog.show();
		}
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
		dialog.setOnCancelListener(onCancelListener);
	}

	public void dismiss(){
		if(!activity.isFinishing() && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	public boolean isShowing() {
		return dialog.isShowing();
	}

}
