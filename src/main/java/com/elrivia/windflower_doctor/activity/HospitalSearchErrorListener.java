/*
 * Error callback for the hospital search request; apart from the StrErrListener base handling, it
 * leaves the list and the activity state unchanged.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class HospitalSearchErrorListener extends StrErrListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalSearchErrorListener(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }
}
