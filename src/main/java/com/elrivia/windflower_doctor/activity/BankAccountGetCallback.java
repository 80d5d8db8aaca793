/*
 * Loads the saved bank details into BankAccount. onStart shows loadingDialog4, and both the reply
 * and the failure dismiss it. A successful UserAction with a non-null user is passed to
 * fillBankInfo. A successful reply without a user changes nothing, and an unsuccessful one toasts
 * the server message. A network failure does nothing beyond closing the dialog.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class BankAccountGetCallback extends ParsedResponseCallback<UserAction> {

    final BankAccount activity;

    BankAccountGetCallback(BankAccount account, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = account;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> result) {
        activity.loadingDialog4.dismiss();
        UserAction userAction = result.data;
        if (userAction.success) {
            UserBeen user = userAction.data;
            if (user != null) {
                activity.fillBankInfo(user);
            }
        } else {
            Toast.makeText(activity.context, userAction.message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String errorMessage) {
        activity.loadingDialog4.dismiss();
        // 网络异常，什么也不做
    }

    @Override
    public void onStart() {
        activity.loadingDialog4.show();
        super.onStart();
    }
}
