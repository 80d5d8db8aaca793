/*
 * Holds a row's city-name TextView so HospitalListAdapter can reuse inflated rows without looking
 * the view up again.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

class HospitalViewHolder {
    private final VerifyHospitalSelectActivity activity;
    TextView cityNameView;

    HospitalViewHolder(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }
}
