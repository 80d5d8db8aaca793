/*
 * Drives the BankAccount screen around a commit request: onStart shows loadingDialog4, and both
 * the reply and the failure path dismiss it. An accepted Msg shows a toast and closes the screen.
 * A rejected Msg or a network failure shows a toast and re-enables tvSureTixian so the user can
 * submit again.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class BankAccountCommitCallback extends ParsedResponseCallback<Msg> {

    final BankAccount activity;

    BankAccountCommitCallback(BankAccount account, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = account;
    }
    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        activity.loadingDialog4.dismiss();
        Msg msg = result.data;
        if (msg.success) {
            Toast.makeText(activity.context, "提交成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // tvSureTixian is turned back on only on the paths where the activity stays open, so a
            // retry is possible.
            activity.tvSureTixian.setEnabled(true);
            Toast.makeText(activity.context, msg.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String errorMessage) {
        activity.loadingDialog4.dismiss();
        Toast.makeText(activity.context, "提交失败，网络有问题", Toast.LENGTH_SHORT).show();
        activity.tvSureTixian.setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingDialog4.show();
    }
}
