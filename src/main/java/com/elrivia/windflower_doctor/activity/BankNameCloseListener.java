/*
 * Closes the bank-name picker screen when its attached view is clicked, ending the activity with
 * no result set here.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BankNameCloseListener implements View.OnClickListener {

    final BankNameActivity activity;

    BankNameCloseListener(BankNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
