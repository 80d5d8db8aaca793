/*
 * Loads user information for the history-asking screen. onStart shows the shared loading dialog.
 * handleResult dismisses it and, on success, stores the user record on the activity and shows it.
 * handleFailure dismisses the dialog and logs.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class UserInfoCallback extends ParsedResponseCallback<UserAction> {
    final HistoryAskingActivity activity;

    UserInfoCallback(HistoryAskingActivity activity2, JsonParser parser, Class responseType) {
        super(parser, responseType);
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog10.show();
        super.onStart();
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> result) {
        this.activity.loadingDialog10.dismiss();
        if (result.data.success) {
            // userBeen is assigned even when null, so a success reply without data clears the
            // earlier record without redrawing it.
            this.activity.userBeen = result.data.data;
            if (this.activity.userBeen != null) {
                this.activity.showUserInfo(this.activity.userBeen);
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        this.activity.loadingDialog10.dismiss();
        LogUtils.e("=====getUserInfermation====3===" + msg);
    }
}
