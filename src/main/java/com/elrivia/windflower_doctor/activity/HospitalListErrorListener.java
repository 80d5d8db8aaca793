/*
 * Error callback for the area-tree request; it only runs the StrErrListener base handling and
 * leaves the activity's state unchanged.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class HospitalListErrorListener extends StrErrListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalListErrorListener(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }
}
