/*
 * Finishes the agreement screen when the attached view is clicked, returning to the screen below
 * it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class DoctorAgreementCloseListener implements View.OnClickListener {
    final DoctorAgreement activity;

    DoctorAgreementCloseListener(DoctorAgreement activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
