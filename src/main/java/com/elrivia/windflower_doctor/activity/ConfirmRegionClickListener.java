/*
 * Confirm handler for the BankAccount region picker: it calls reset on the activity, then shows
 * selectedProvince directly followed by selectedCity in tvBankLocal.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class ConfirmRegionClickListener implements View.OnClickListener {

    final BankAccountRegionClickListener parent;

    ConfirmRegionClickListener(BankAccountRegionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.account.reset();
        parent.account.tvBankLocal.setText(parent.account.selectedProvince
                + parent.account.selectedCity);
    }
}
