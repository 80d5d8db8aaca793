/*
 * Loads the monthly application list into the adapter, with the loading dialog shown while the
 * request runs. The screen's initialized flag chooses the mode. When it is set, the
 * pull-to-refresh is stopped and the old rows are cleared before the new data is added; when it is
 * unset, the new rows are appended. A transport failure stops the refresh only when initialized is
 * set, and a server refusal just toasts its message.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.MonthlyApplication;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class MonthlyUserListCallback extends ParsedResponseCallback<MonthlyApplication> {

    private final MothlyUserListActivity activity;

    MonthlyUserListCallback(final MothlyUserListActivity activity, final JsonParser converter, final Class<MonthlyApplication> type) {
        super(converter, type);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
        super.onStart();
    }

    @Override
    protected void handleResult(ResponseWrapper<MonthlyApplication> monthlyApplicationResponseWrapper) {
        activity.loadingDialog.dismiss();
        if (monthlyApplicationResponseWrapper.data.success) {
            if (activity.initialized) {
                activity.listView.stopRefresh();
                activity.adapter.clearItems();
            }
            // A null data list adds no rows, since addItems skips null.
            activity.adapter.addItems(monthlyApplicationResponseWrapper.data.data);
        } else {
            Toast.makeText(activity.context, monthlyApplicationResponseWrapper.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        if (activity.initialized) {
            activity.listView.stopRefresh();
        }
        Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
    }
}
