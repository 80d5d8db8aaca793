/*
 * Loads the user account into the server settings activity. The loading dialog shows when the
 * request starts and closes on result or failure. A successful response replaces savedUser and,
 * when it is non-null, renders it with showUser. An unsuccessful one toasts the server's message.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class UserInfoCallback2 extends ParsedResponseCallback<UserAction> {

    private final SeverSetActivity activity;


    UserInfoCallback2(SeverSetActivity activity, JsonParser jsonParser, Class<UserAction> responseClassType) {
        super(jsonParser, responseClassType);
        this.activity = activity;

    }

    @Override
    public void onStart() {
        // The dialog is shown before the base onStart runs.
        activity.loadingDialog22.show();
        super.onStart();
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> responseWrapper) {
        activity.loadingDialog22.dismiss();
        if (responseWrapper.data.success) {
            // savedUser is the baseline the pickers compare against when deciding whether to save,
            // and it is replaced only when the response reports success.
            activity.savedUser = responseWrapper.data.data;
            if (activity.savedUser != null) {
                activity.showUser(activity.savedUser);
            }
        } else {
            Toast.makeText(activity.context, responseWrapper.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException __, String ___) {
        // A failure closes the dialog without a message, leaving savedUser and the screen as they
        // were.
        activity.loadingDialog22.dismiss();
    }
}
