/*
 * On click, asks the CaptchaResponseListener's activity to load a captcha by calling its
 * loadCaptcha.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class SendCodeClickListener implements android.view.View.OnClickListener {
	final CaptchaResponseListener listener;
	SendCodeClickListener(CaptchaResponseListener captchaResponseListener) {
		listener = captchaResponseListener;
	}
	@Override
	public void onClick(View view) {
		listener.activity.loadCaptcha();
	}
}
