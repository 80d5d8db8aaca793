/*
 * Holds the avatar, count, title and subtitle views of one row, plus the PatientAdapter that
 * created it.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundedImageView;

class DoctorViewHolder {
    final PatientAdapter owner;
    RoundedImageView avatar;
    TextView count;
    TextView title;
    TextView subtitle;

    DoctorViewHolder(PatientAdapter owner) {
        this.owner = owner;
    }
}
