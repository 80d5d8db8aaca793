/*
 * Handles the server reply to saving bank or payout details on the BankInfo screen. The shared
 * loading dialog is shown in onStart. Each outcome (server success, server refusal or network
 * failure) dismisses the dialog and shows one toast. On refusal the toast shows the message the
 * server returned.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class BankInfoSaveListener extends ParsedResponseCallback<Msg> {

    final BankInfo activity;

    BankInfoSaveListener(BankInfo activity, JsonParser parser, Class<Msg> bodyType) {
        super(parser, bodyType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        // The dialog is dismissed before anything else, so it closes whether or not the server
        // accepted the data.
        activity.loadingDialog.dismiss();
        if (result.data.success) {
            Toast.makeText(activity.context, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        // A transport failure never reaches handleResult, so the dialog must also be closed here
        // or it would stay on screen.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.context, "提交失败，网络有问题", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingDialog.show();

    }
}
