/*
 * Click listener that hands the click to the income web activity's goBackOrExit method.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class IncomeWebReloadListener implements View.OnClickListener {
    final MyInComeWebActivity activity;

    IncomeWebReloadListener(MyInComeWebActivity myInComeWebActivity) {
        this.activity = myInComeWebActivity;
    }

    @Override
    public void onClick(View view) {
        activity.goBackOrExit();
    }
}
