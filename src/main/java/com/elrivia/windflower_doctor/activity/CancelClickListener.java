/*
 * Cancel handler for the BankAccount region picker dialog; clicking it runs no code of its own.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final BankAccountRegionClickListener parent;

    CancelClickListener(BankAccountRegionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

    }
}
