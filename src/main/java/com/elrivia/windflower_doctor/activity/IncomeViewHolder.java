/*
 * Caches the five TextViews of one income row so IncomeAdapter can refill a recycled row without
 * looking them up again.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

class IncomeViewHolder {
    TextView appreciatesView;
    final IncomeAdapter adapter;
    TextView monthlyView;
    TextView refundView;
    TextView timesView;
    TextView withdrawalView;

    IncomeViewHolder(IncomeAdapter incomeAdapter) {
        this.adapter = incomeAdapter;
    }
}
