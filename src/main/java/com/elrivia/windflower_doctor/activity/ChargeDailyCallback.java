/*
 * Receives the custom number typed into the input popup that ChargeDailyPicker opens for its
 * custom-input value. It stores the number as editedUser.chargeDailyNum, shows it with the 人
 * suffix and saves the account.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class ChargeDailyCallback implements StringCallback {
    final ChargeDailyPicker outer;
    ChargeDailyCallback(ChargeDailyPicker outer) {
        this.outer = outer;
    }

    @Override
    public void onText(String chargeDailyNum) {
        // Text that is not an integer throws here, before the user or the label is touched.
        int glod = Integer.parseInt(chargeDailyNum);
        outer.activity.editedUser.chargeDailyNum = glod;
        outer.activity.serverCountText.setText(glod + "人");
        outer.activity.saveAccountInfo();
    }
    @Override
    public void onFlag(boolean b) {
    }
    @Override
    public void onError(String string) {
    }
}
