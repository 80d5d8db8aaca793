/*
 * Handles a failed integral zone request by running the base error handling first, then hiding the
 * screen's loading indicator.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class IntegralZoneErrorListener extends StrErrListener {
    final IntegralZoneActivity activity;

    IntegralZoneErrorListener(IntegralZoneActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        this.activity.hideLoading();
    }
}
