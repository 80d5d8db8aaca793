/*
 * Handles the reply to an agree or refuse review. The loading dialog is shown when the request
 * starts and closed on both success and failure. On success it sets initialized before reloading
 * the list, so MonthlyUserListCallback replaces the rows rather than appending to them. Otherwise
 * it toasts the server's message or the failure text.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class MonthlyUserApproveCallback extends ParsedResponseCallback<Msg> {

    private final MothlyUserListActivity activity;

    MonthlyUserApproveCallback(final MothlyUserListActivity activity, final JsonParser converter, final Class<Msg> type) {
        super(converter, type);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
        super.onStart();
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> msgResponseWrapper) {
        activity.loadingDialog.dismiss();
        if (msgResponseWrapper.data.success) {
            activity.initialized = true;
            activity.loadApplications();
        } else {
            Toast.makeText(activity.context, msgResponseWrapper.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
    }
}
