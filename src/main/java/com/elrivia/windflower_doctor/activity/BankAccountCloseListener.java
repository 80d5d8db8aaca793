/*
 * Click handler that closes the BankAccountActivity it was created with by calling finish on every
 * click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BankAccountCloseListener implements View.OnClickListener {

    final BankAccountActivity activity;

    BankAccountCloseListener(BankAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
