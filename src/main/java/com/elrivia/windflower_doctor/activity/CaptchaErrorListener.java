/*
 * Error listener for the captcha image request that only closes Registration's loading dialog,
 * showing no toast and starting no retry.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CaptchaErrorListener implements Response.ErrorListener {
    final Registration registration;

    CaptchaErrorListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError)
    {
        this.registration.loadingDialog.dismiss();
    }
}
