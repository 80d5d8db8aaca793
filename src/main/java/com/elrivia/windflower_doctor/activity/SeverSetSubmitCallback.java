/*
 * Tracks an account-settings submission from the server settings activity. It shows
 * loadingDialog22 when the request starts and dismisses it on both result and failure. It toasts
 * the server's message when the response reports no success, and a fixed network-failure text when
 * the request itself fails.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class SeverSetSubmitCallback extends ParsedResponseCallback<Msg> {

    private final SeverSetActivity activity;

    SeverSetSubmitCallback(SeverSetActivity activity, JsonParser jsonParser, Class<Msg> responseClassType) {
        super(jsonParser, responseClassType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> responseWrapper) {
            // The dialog is dismissed before data is read, so it closes whichever branch follows.
            activity.loadingDialog22.dismiss();
            if (!responseWrapper.data.success) {
                // A successful save shows nothing; only a response with success false surfaces its
                // message.
                Toast.makeText(activity.context, responseWrapper.data.message, Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    protected void handleFailure(HttpException __, String ___) {
        activity.loadingDialog22.dismiss();
        Toast.makeText(activity.context, "提交失败，网络有问题", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The base onStart runs first, then the dialog appears.
        activity.loadingDialog22.show();
    }

}
