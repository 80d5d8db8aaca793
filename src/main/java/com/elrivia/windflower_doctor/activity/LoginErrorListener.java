/*
 * Handles a failed login request. Once the base listener has run, it closes the login loading
 * dialog and toasts a message that VolleyErrorHelper derives from the error.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class LoginErrorListener extends StrErrListener {

    private final Login login;

    LoginErrorListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        login.loadingDialog.dismiss();
        Toast.makeText(login.context, VolleyErrorHelper.getMessage(error, login.context), Toast.LENGTH_SHORT).show();
    }
}
