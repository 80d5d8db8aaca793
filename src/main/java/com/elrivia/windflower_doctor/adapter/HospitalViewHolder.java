/*
 * Caches the single name text view of a hospital row for reuse in getView.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

class HospitalViewHolder {
    final HospitalAdapter adapter;
    TextView cityName;

    HospitalViewHolder(HospitalAdapter adapter) {
        this.adapter = adapter;
    }
}
