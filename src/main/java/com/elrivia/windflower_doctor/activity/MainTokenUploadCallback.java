/*
 * Handles the server's reply to a push-token upload. The token given at construction is stored in
 * the account manager only when the reply carries data with success set, so the push callback's
 * later comparison matches it and skips a new upload. A reply without data is ignored, a refusal
 * shows the server's message, and a transport failure is only logged.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;

class MainTokenUploadCallback extends ParsedResponseCallback<DoctorAction> {

    private final MainActivity activity;
    private final String token;

    MainTokenUploadCallback(final MainActivity activity, final JsonParser converter, final Class<DoctorAction> type, final
    String token) {
        super(converter, type);
        this.activity = activity;
        this.token = token;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> actionResponseWrapper) {

        if (actionResponseWrapper.data != null) {
            if (actionResponseWrapper.data.success) {
                activity.accountManager.setAccessToken(token);
            } else {
                Toast.makeText(activity, actionResponseWrapper.data.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        Logger.debug("=======handleResult=========3==" + msg);
    }
}
