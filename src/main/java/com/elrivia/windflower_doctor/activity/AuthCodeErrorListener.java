/*
 * Handles a failed auth-code request for Registration. After the base error handling it closes the
 * loading dialog and toasts the message VolleyErrorHelper derives from the error.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class AuthCodeErrorListener extends StrErrListener {
    final Registration registration;

    AuthCodeErrorListener(Registration paramRegistration) {
        this.registration = paramRegistration;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        super.onErrorResponse(volleyError);
        this.registration.loadingDialog.dismiss();
        Toast.makeText(this.registration.context, VolleyErrorHelper.getMessage(volleyError, this.registration.context), Toast.LENGTH_SHORT).show();
    }
}
