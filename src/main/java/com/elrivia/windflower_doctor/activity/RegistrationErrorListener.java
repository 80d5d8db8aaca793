/*
 * Volley error listener for registration requests that only delegates to StrErrListener's default
 * handling and adds nothing of its own.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class RegistrationErrorListener extends StrErrListener {
    final Registration registration;

    RegistrationErrorListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        super.onErrorResponse(paramVolleyError);
    }
}
