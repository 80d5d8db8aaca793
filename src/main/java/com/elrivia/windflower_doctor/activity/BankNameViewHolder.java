/*
 * Caches the name TextView of one bank-list row, so recycled rows skip the view lookup.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

class BankNameViewHolder {

    final BankNameActivity activity;

    TextView nameView;

    BankNameViewHolder(BankNameActivity activity) {
        this.activity = activity;
    }
}
