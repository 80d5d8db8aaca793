/*
 * Click handler that delegates to the hospital selection activity's goBack method, which decides
 * what going back does.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class HospitalConfirmClickListener implements View.OnClickListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalConfirmClickListener(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack();
    }
}
