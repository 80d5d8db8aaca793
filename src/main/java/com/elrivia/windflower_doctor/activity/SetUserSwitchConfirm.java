/*
 * Applies the answer to the close-notifications confirmation raised by SetUserSwitchListener.
 * Confirming calls setOffNotify with the opposite of setOn. Cancelling resets pushSwitch to the
 * opposite of setOn, undoing the user's toggle.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class SetUserSwitchConfirm implements StringCallback {
    final SetUserSwitchListener outer;
    /**
     * The switch state that raised the popup. SetUserSwitchListener only passes false, so a
     * confirm sets off-notify to true, and a cancel turns the switch back on.
     */
    final boolean setOn;

    SetUserSwitchConfirm(SetUserSwitchListener outer, boolean setOn) {
        this.outer = outer;
        this.setOn = setOn;
    }

    @Override
    public void onText(String __) {
    }
    @Override
    public void onFlag(boolean confirm) {
        if (confirm) {
            outer.activity.accountManager.setOffNotify(setOn ? false: true);
        } else {
            outer.activity.pushSwitch.setSwitchState(setOn ? false: true);
        }
    }
    @Override
    public void onError(String __) {
    }
}
