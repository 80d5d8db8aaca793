/*
 * Handles the server's reply to a password change made from PasswordActivity, after the base
 * ParsedResponseCallback has turned the JSON into a ResponseWrapper of DoctorAction.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.lidroid.xutils.exception.HttpException;

class PasswordChangeCallback extends ParsedResponseCallback<DoctorAction> {
    final PasswordActivity activity;

    PasswordChangeCallback(PasswordActivity activity, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> result) {
        // A successful change toasts success, stores the trimmed new password and closes the
        // activity. An unsuccessful result is reported as a wrong old password, and the screen
        // stays open for another try.
        if (result.data.success) {
            Toast.makeText(activity.getApplicationContext(), "密码修改成功",
                    Toast.LENGTH_LONG).show();
            // The stored password is used to log in again, so it must be the new one.
            AppPreferences.getInstance(activity).setPassword(activity.newPwdEdit.getText().toString().trim());
            activity.finish();

        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "旧密码错误，请重新输入", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Transport failures show the message passed in by the base class as a short toast, and the
     * activity stays open.
     */
    @Override
    protected void handleFailure(HttpException error, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
