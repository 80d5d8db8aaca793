/*
 * Caches one remark row's container and its name, pregnancy and age views for SickRemarkAdapter.
 * Only owner is set at construction.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RemarkViewHolder {

    final SickRemarkAdapter owner;
    RelativeLayout container;
    TextView nameText;
    TextView pregnancyText;
    TextView ageText;
    RemarkViewHolder(SickRemarkAdapter owner) {
        this.owner = owner;
    }
}
