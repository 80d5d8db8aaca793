/*
 * Takes text delivered through the StringCallback, saves it as the activity's remark and submits
 * it. Flag and error deliveries are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class SickDetailRefreshCallback implements StringCallback {

    final SickDetailActivity activity;

    SickDetailRefreshCallback(SickDetailActivity sickDetailActivity) {
        this.activity = sickDetailActivity;
    }

    @Override
    public void onText(String str) {
        activity.remark = str;
        // submitRemark runs after the field is set, so it sees the new text.
        activity.submitRemark();
    }

    @Override
    public void onFlag(boolean bool) {

    }

    @Override
    public void onError(String error) {

    }
}
