/*
 * Click listener that closes the income web screen by finishing its activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class IncomeWebCloseListener implements View.OnClickListener {
    final MyInComeWebActivity activity;

    IncomeWebCloseListener(MyInComeWebActivity myInComeWebActivity) {
        this.activity = myInComeWebActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
