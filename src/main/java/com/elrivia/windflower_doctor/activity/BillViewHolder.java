package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

/**
 * Caches the text views of one bill row, so BillAdapter.getView need not look them up again when
 * the row is recycled.
 */
class BillViewHolder {

    TextView baoyueText;
    final BillAdapter adapter;
    TextView firstAskText;
    TextView heartText;
    TextView incomeText;
    TextView onlineText;
    TextView tixianText;
    TextView titleText;

    BillViewHolder(BillAdapter billadapter) {
        adapter = billadapter;
    }
}
