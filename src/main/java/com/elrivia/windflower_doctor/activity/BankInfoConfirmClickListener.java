/*
 * Confirm handler for the BankInfo region picker: it calls showSelection first, then writes
 * selectedProvince followed directly by selectedCity into tvBankLocal.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BankInfoConfirmClickListener implements View.OnClickListener {

    final BankInfoRegionClickListener parent;

    BankInfoConfirmClickListener(BankInfoRegionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.info.showSelection();
        parent.info.tvBankLocal.setText(parent.info.selectedProvince
                + parent.info.selectedCity);
    }
}
