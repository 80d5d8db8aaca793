/*
 * Takes the custom monthly cost from the input popup that MonthlyCostPicker opens. It stores the
 * text as editedUser.monthlyCost without parsing it, shows it in monthlySpendText with the 元
 * suffix, and saves the account.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class MonthlyCostCallback implements StringCallback {
    final MonthlyCostPicker outer;
    MonthlyCostCallback(MonthlyCostPicker outer) {
        this.outer = outer;
    }

    @Override
    public void onText(String monthlyCost) {
        outer.activity.editedUser.monthlyCost = monthlyCost;
        outer.activity.monthlySpendText.setText(monthlyCost + "元");
        outer.activity.saveAccountInfo();
    }
    @Override
    public void onFlag(boolean b) {
    }
    @Override
    public void onError(String string) {
    }
}
