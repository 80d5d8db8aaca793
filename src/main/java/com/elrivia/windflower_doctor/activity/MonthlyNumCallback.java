/*
 * Receives the custom monthly count typed into the popup that MonthlyNumPicker opens. It stores
 * the count as editedUser.monthlyNum, shows it in monthlyNumText with the 人 suffix, and saves the
 * account.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class MonthlyNumCallback implements StringCallback {
    final MonthlyNumPicker outer;
    MonthlyNumCallback(MonthlyNumPicker outer) {
        this.outer = outer;
    }

    @Override
    public void onText(String monthlyNum) {
        // Text that is not an integer throws here, leaving the user and the label unchanged.
        int glod = Integer.parseInt(monthlyNum);
        outer.activity.editedUser.monthlyNum = glod;
        outer.activity.monthlyNumText.setText(glod + "人");
        outer.activity.saveAccountInfo();
    }
    @Override
    public void onFlag(boolean b) {
    }
    @Override
    public void onError(String string) {
    }
}
