/*
 * Handles the reply to a send-code request made from a picture-verify dialog. The parsed object is
 * cast to Msg. On success it toasts, clears the button's selected state, starts the countdown and
 * closes the dialog; otherwise it toasts the server's message and leaves the dialog open.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.view.dialog.PicVerifyDialog;

import volley.toolbox.FastJsonListener;

class SendCodeResponseListener extends FastJsonListener {
	final AccountAuthentication authentication;
	final PicVerifyDialog dialog;

	SendCodeResponseListener(AccountAuthentication accountauthentication, PicVerifyDialog picverifydialog) {
		super();
		authentication = accountauthentication;
		dialog = picverifydialog;
	}

	@Override
	public void onResponse(Object obj) {
		super.onResponse(obj);
		Msg msg = (Msg)obj;
		if(msg.success) {
			Toast.makeText(authentication, "\u53D1\u9001\u9A8C\u8BC1\u7801\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
			authentication.getCodeButton.setSelected(false);
			authentication.countDownTimer.start();
			dialog.dismiss();
		} else {
			Toast.makeText(authentication, msg.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
