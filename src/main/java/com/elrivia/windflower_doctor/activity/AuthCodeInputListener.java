/*
 * Passes a code entered in a dialog to the CaptchaResponseListener's activity, calling its
 * sendSmsCode together with that activity's waitDialog.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.dialog.CodeSubmitCallback;

class AuthCodeInputListener implements CodeSubmitCallback {
	final CaptchaResponseListener listener;
	AuthCodeInputListener(CaptchaResponseListener captchaResponseListener) {
		listener = captchaResponseListener;
	}
	@Override
	public void onCodeSubmit(String code) {
		listener.activity.sendSmsCode(code, listener.activity.waitDialog);
	}
}
