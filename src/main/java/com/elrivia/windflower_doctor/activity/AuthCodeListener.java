/*
 * Handles the reply to an auth code request on the account authentication screen. It closes that
 * screen's second loading dialog, then shows a fixed success toast or the server's message,
 * depending on the success flag.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.AuthCodeAction;

import volley.toolbox.FastJsonListener;

class AuthCodeListener extends FastJsonListener {
    final AccountAuthentication activity;

    AuthCodeListener(AccountAuthentication activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        this.activity.loadingDialog2.dismiss();
        // The cast expects the request to have been parsed into an AuthCodeAction.
        AuthCodeAction action = (AuthCodeAction) response;
        if (action.success) {
            Toast.makeText(this.activity.context, "发送验证码才成功!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.context, action.message, Toast.LENGTH_SHORT).show();
        }
    }
}
