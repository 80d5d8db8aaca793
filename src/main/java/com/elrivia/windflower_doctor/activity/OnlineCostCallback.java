/*
 * Takes the custom online consultation cost typed into the popup that OnlineCostPicker opens. It
 * stores the text as editedUser.onlineCost without parsing it, shows it in onlineSpendText with
 * the 元 suffix, and saves the account.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class OnlineCostCallback implements StringCallback {
    final OnlineCostPicker outer;
    OnlineCostCallback(OnlineCostPicker outer) {
        this.outer = outer;
    }

    @Override
    public void onText(String onlineCost) {
        outer.activity.editedUser.onlineCost = onlineCost;
        outer.activity.onlineSpendText.setText(onlineCost + "元");
        outer.activity.saveAccountInfo();
    }
    @Override
    public void onFlag(boolean b) {
    }
    @Override
    public void onError(String string) {
    }
}
