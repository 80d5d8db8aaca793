/*
 * Reacts to the service switch on the server settings screen. Turning it on first asks for
 * confirmation through a SureCancelPopup, and ReceiveSwitchConfirm applies the answer. Turning it
 * off applies immediately.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.duedate.SureCancelPopup;

class ReceiveSwitchListener implements BooleanListener {

    final SeverSetActivity activity;

    ReceiveSwitchListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status) {
        if (status) {
            SureCancelPopup popup = new SureCancelPopup(activity, "开启停收咨询后您将不再接受指定提问，但“未回复”和“进行中”问题仍需继续解答");
            popup.setCallback(new ReceiveSwitchConfirm(this));
            popup.show();
        } else {
            // Status is false in this branch, so the string sent is "false", and updateLayout
            // becomes visible again.
            activity.setServiceStatus(status + "");
            activity.updateLayout.setVisibility(View.VISIBLE);
        }

    }
}
