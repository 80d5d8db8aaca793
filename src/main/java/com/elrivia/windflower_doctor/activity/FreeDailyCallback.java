/*
 * Receives the custom number typed into the popup that FreeDailyPicker opens for its custom-input
 * value. It stores the number as editedUser.freeDailyNum, shows it in yizhenNumText with the 人
 * suffix and saves the account.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class FreeDailyCallback implements StringCallback {
    final FreeDailyPicker outer;
    FreeDailyCallback(FreeDailyPicker outer) {
        this.outer = outer;
    }

    @Override
    public void onText(String freeDailyNum) {
        // Text that is not an integer throws here, before any state changes.
        int glod = Integer.parseInt(freeDailyNum);
        outer.activity.editedUser.freeDailyNum = glod;
        outer.activity.yizhenNumText.setText(glod + "人");
        outer.activity.saveAccountInfo();
    }
    @Override
    public void onFlag(boolean b) {
    }
    @Override
    public void onError(String string) {
    }
}
