/*
 * Reports the outcome of an info-details request. onStart shows the screen's loading dialog before
 * the base start runs, and both handleResult and handleFailure dismiss it. A reply without success
 * shows the server message, and a transport failure shows a fixed network toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class MsgCallback extends ParsedResponseCallback<Msg> {
    final InfoDetails activity;

    MsgCallback(InfoDetails activity2, JsonParser parser, Class responseType) {
        super(parser, responseType);
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog12.show();
        super.onStart();
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        this.activity.loadingDialog12.dismiss();
        // A successful reply does nothing beyond closing the dialog.
        if (!result.data.success) {
            Toast.makeText(this.activity, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        this.activity.loadingDialog12.dismiss();
        Toast.makeText(this.activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
