/*
 * Holds the views of one application row. They are found once at inflation and kept in the row's
 * tag, so recycled rows skip repeated lookups.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundedImageView;

class MonthlyApplicationViewHolder {

    TextView content;
    RoundedImageView userIcon;
    TextView userName;
    TextView refused;
    TextView sure;
    TextView getBackTime;

    final MonthlyApplicationAdapter adapter;

    MonthlyApplicationViewHolder(final MonthlyApplicationAdapter adapter) {
        this.adapter = adapter;
    }
}
