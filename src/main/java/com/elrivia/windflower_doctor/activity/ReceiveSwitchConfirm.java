/*
 * Handles the answer to the stop-receiving confirmation popup shown by ReceiveSwitchListener.
 * Confirming sends service status "true" and hides updateLayout. Cancelling clears the accepted
 * flag in preferences and turns serviceSwitch back off, so the switch matches the unchanged state.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.storage.AppPreferences;

class ReceiveSwitchConfirm implements StringCallback {
    final ReceiveSwitchListener outer;
    ReceiveSwitchConfirm(ReceiveSwitchListener outer) {
        this.outer = outer;
    }

    @Override
    public void onText(String __) {
    }

    /**
     * confirm is the answer from the sure/cancel popup; only this callback method carries meaning
     * here, and the text and error callbacks are empty.
     */
    @Override
    public void onFlag(boolean confirm) {
        if (confirm) {
            outer.activity.setServiceStatus("true");
            outer.activity.updateLayout.setVisibility(View.INVISIBLE);
        } else {
            AppPreferences.getInstance(outer.activity).setAccepted(false);
            outer.activity.serviceSwitch.setSwitchState(false);
        }
    }

    @Override
    public void onError(String __) {
    }
}
