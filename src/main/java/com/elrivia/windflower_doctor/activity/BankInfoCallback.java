/*
 * Loads user data into the BankInfo screen. loadingDialog6 is shown in onStart and dismissed when
 * the reply or a failure arrives. A successful UserAction with a non-null user goes to
 * showUserInfo, an unsuccessful one toasts the server message, and a network failure only closes
 * the dialog.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class BankInfoCallback extends ParsedResponseCallback<UserAction> {

    final BankInfo info;

    BankInfoCallback(BankInfo info, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.info = info;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> result) {
        UserAction action = result.data;
        // The dialog is dismissed before any check, so no branch below leaves it open.
        info.loadingDialog6.dismiss();
        if (action.success) {
            UserBeen userBeen = action.data;
            if (userBeen != null) {
                info.showUserInfo(userBeen);
            }
        } else {
            Toast.makeText(info.context, action.message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String errorMessage) {
        info.loadingDialog6.dismiss();
        // 网络异常，什么也不做
    }

    @Override
    public void onStart() {
        info.loadingDialog6.show();
        super.onStart();
    }
}
