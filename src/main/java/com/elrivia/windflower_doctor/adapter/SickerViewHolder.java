/*
 * Caches one patient row's round avatar and its name, role and age views for SickerAdapter. Only
 * owner is set at construction.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundImageView;

class SickerViewHolder {

    final SickerAdapter owner;
    RoundImageView imageView;
    TextView nickText;
    TextView pregnancyText;
    TextView ageText;

    SickerViewHolder(SickerAdapter owner) {
        this.owner = owner;
    }
}
