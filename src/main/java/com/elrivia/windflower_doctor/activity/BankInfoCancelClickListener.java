/*
 * Cancel handler for the BankInfo region picker dialog; clicking it runs no code of its own.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BankInfoCancelClickListener implements View.OnClickListener {

    final BankInfoRegionClickListener parent;

    BankInfoCancelClickListener(BankInfoRegionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

    }
}
