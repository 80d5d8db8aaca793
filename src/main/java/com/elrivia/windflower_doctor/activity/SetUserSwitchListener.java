/*
 * Handles the push-notification switch. Turning it off asks for confirmation using the
 * make_sure_close text, and SetUserSwitchConfirm decides the result. Turning it on calls
 * setOffNotify(false) immediately, with no popup.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;

class SetUserSwitchListener implements BooleanListener {

    final SetUserActivity activity;

    SetUserSwitchListener(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean b) {
        if (!b) {
            SureCancelPopup popup = new SureCancelPopup(activity,
                    activity.context.getResources().getString(R.string.make_sure_close));
            popup.setCallback(new SetUserSwitchConfirm(this, b));
            popup.show();
        } else {
            activity.accountManager.setOffNotify(!b);
        }
    }
}
