/*
 * Handles the parsed reply to the account-authentication request. The base FastJsonListener runs
 * first, then the result is cast to Msg.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

class AccountAuthSuccessListener extends FastJsonListener {
    final AccountAuthentication activity;

    AccountAuthSuccessListener(AccountAuthentication activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        super.onResponse(result);
        Msg msg = (Msg) result;
        // On success, the trimmed phone number and code from the activity's inputs go as the
        // extras telephone and code to FindPassWord. Otherwise the server's message is shown as a
        // toast.
        if (msg.success) {
            Intent intent = new Intent(activity.context, FindPassWord.class);
            intent.putExtra("telephone", activity.phoneInput.getText().toString().trim());
            intent.putExtra("code", activity.codeInput.getText().toString().trim());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
