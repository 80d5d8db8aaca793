/*
 * Volley error listener for the splash request. Any error, whatever its kind, falls back to the
 * activity's showSplash.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {

    final SplashActivity activity;

    SplashErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showSplash();
    }
}
