/*
 * Handles the doctor login reply for DialogActivity. onStart shows the loading dialog if it exists
 * and is not already showing. Every reply or failure closes it again. A successful login is let
 * through only when the account's verify status is 1. In that case the returned account data is
 * stored in the activity's userInfo, the application's copy thread is started, MainActivity is
 * opened and the login screen finishes. The other status values only produce a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class DoctorLoginListener extends ParsedResponseCallback<DoctorAction> {

    final DialogActivity activity;

    DoctorLoginListener(DialogActivity activity, JsonParser parser, Class<DoctorAction> bodyType) {
        super(parser, bodyType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> result) {
        // loadingDialog may be null, so every use of it in this class is guarded.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (result.data.success) {
            // verify decides the path: 1 logs in, 0 means not yet verified, 2 means verification
            // pending, and any other value is treated as rejected.
            if (result.data.data.verify == 1) {
                // The copy thread starts before the user fields are written, and only for a
                // verified login.
                SystemApplication.getInstance().startCopyThread();
                activity.userInfo.setLoggedIn(true);
                // The server's accountId is stored as the doctor id, while the record's id goes
                // into setId; the two are separate values.
                activity.userInfo.setDoctorId(result.data.data.accountId);
                activity.userInfo.setUserName(result.data.data.username);
                activity.userInfo.setAccountName(result.data.data.accountName);
                activity.userInfo.setId(result.data.data.id);
                activity.userInfo.setImageUrl(result.data.data.imgUrl);
                // finish() after startActivity removes the login screen, so Back from MainActivity
                // does not return to it.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else if (result.data.data.verify == 0) {
                Toast.makeText(activity, "您还未认证", Toast.LENGTH_SHORT).show();
            } else if (result.data.data.verify == 2) {
                Toast.makeText(activity, "待认证", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "认证未通过", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        Toast.makeText(activity, "请检查网络状态", Toast.LENGTH_SHORT).show();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isShowing check keeps a second request from calling show on a dialog that is already
        // visible.
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
