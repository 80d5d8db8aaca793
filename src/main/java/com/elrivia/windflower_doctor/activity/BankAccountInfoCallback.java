/*
 * Fetches the user's account data for BankAccountActivity and shows it through showUserInfo. The
 * request is wrapped in loadingDialog5, which onStart shows and both outcomes dismiss.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class BankAccountInfoCallback extends ParsedResponseCallback<UserAction> {

    final BankAccountActivity activity;

    BankAccountInfoCallback(BankAccountActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> result) {
        UserAction action = result.data;
        // The dialog is dismissed before the success check. An unsuccessful reply, unlike in the
        // BankAccount callbacks, shows no toast and leaves the screen unchanged.
        activity.loadingDialog5.dismiss();
        if (action.success) {
            UserBeen userBeen = action.data;
            if (userBeen != null) {
                activity.showUserInfo(userBeen);
            }
        }
    }

    @Override
    protected void handleFailure(HttpException e, String errorMessage) {
        activity.loadingDialog5.dismiss();
        // Failures are only logged with the error text, so all the user sees is the dialog
        // closing.
        LogUtils.e("=====getBankAccount=======" + errorMessage);
    }

    @Override
    public void onStart() {
        activity.loadingDialog5.show();
        super.onStart();
    }
}
