/*
 * Handles the auth-code reply for Registration. It closes the loading dialog, casts the parsed
 * object to AuthCodeAction, and toasts either a fixed success text or the server's message when
 * success is false.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.AuthCodeAction;

import volley.toolbox.FastJsonListener;

class AuthCodeResponseListener extends FastJsonListener {
    final Registration registration;

    AuthCodeResponseListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onResponse(Object object) {
        super.onResponse(object);
        this.registration.loadingDialog.dismiss();
        // The cast assumes the request was built with AuthCodeAction as its response class; any
        // other type throws ClassCastException.
        AuthCodeAction response = (AuthCodeAction) object;
        if (response.success) {
            Toast.makeText(this.registration, "发送验证码成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.registration.context, ((AuthCodeAction) object).message, Toast.LENGTH_SHORT).show();
        }
    }
}
