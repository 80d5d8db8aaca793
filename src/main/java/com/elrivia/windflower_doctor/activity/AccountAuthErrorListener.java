/*
 * Handles a failed account-authentication request. After the base listener has run, it closes the
 * screen's loading dialog and shows a short toast whose text VolleyErrorHelper derives from the
 * error.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class AccountAuthErrorListener extends StrErrListener {

    private final AccountAuthentication authentication;

    AccountAuthErrorListener(final AccountAuthentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        authentication.loadingDialog.dismiss();
        Toast.makeText(authentication.context, VolleyErrorHelper.getMessage(error, authentication.context), Toast.LENGTH_SHORT).show();
    }
}
