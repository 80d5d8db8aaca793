/*
 * Drives the request for a patient's user information. The activity's progress dialog is shown
 * when the request starts. On completion the dialog is dismissed and, when the server reports
 * success, the returned data is stored and displayed. A failure only dismisses the dialog and logs
 * the message.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class SickDetailUserInfoCallback extends ParsedResponseCallback<UserAction> {

    final SickDetailActivity activity;

    SickDetailUserInfoCallback(SickDetailActivity sickDetailActivity, JsonParser jsonParser, Class cla) {
        super(jsonParser, cla);
        this.activity = sickDetailActivity;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> wrapper) {
        // Dismissed before the success check, so the dialog closes on every completed response,
        // including unsuccessful ones.
        activity.dialog.dismiss();
        if (wrapper.data.success) {
            activity.userInfo = wrapper.data.data;
            // A successful response without data shows nothing, though userInfo is still
            // overwritten with null.
            if (activity.userInfo != null) {
                activity.showUserInfo(activity.userInfo);
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.dialog.dismiss();
        LogUtils.e("=====getUserInfermation====3===" + msg);
    }

    @Override
    public void onStart() {
        activity.dialog.show();
        super.onStart();
    }
}
