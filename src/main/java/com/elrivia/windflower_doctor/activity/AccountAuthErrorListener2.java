/*
 * Error listener for the account-authentication request. The base StrErrListener handles the
 * Volley error first. A short toast then shows the message VolleyErrorHelper derives for the
 * activity's context.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class AccountAuthErrorListener2 extends StrErrListener {
    final AccountAuthentication activity;

    AccountAuthErrorListener2(AccountAuthentication activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        Toast.makeText(activity, VolleyErrorHelper.getMessage(error, activity.context), Toast.LENGTH_SHORT).show();
    }
}
