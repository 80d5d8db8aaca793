/*
 * The reset reply arrives after FindPassWord has sent the new password. No loading dialog is shown
 * or closed here, so the screen stays usable while the request is pending.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.AuthCodeAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

/**
 * Handles the password reset response. Success toasts a message and passes "1" to
 * FindPassWord.login; otherwise the server message is toasted.
 */
class ResetPasswordListener extends ParsedResponseCallback<AuthCodeAction> {

    final FindPassWord activity;

    ResetPasswordListener(FindPassWord activity, JsonParser parser, Class<AuthCodeAction> bodyType) {
        super(parser, bodyType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<AuthCodeAction> result) {
        // login("1") runs only on server success, so after a refused reset the user stays on the
        // password form.
        if (result.data.success) {
            Toast.makeText(activity, "修改密码成功!", Toast.LENGTH_SHORT).show();
            activity.login("1");
        } else {
            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        // The toast shows the failure text supplied by the HTTP layer as is.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        // Only the base start logic runs; no dialog is shown.
        super.onStart();
    }
}
