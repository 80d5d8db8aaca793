/*
 * Handles the remark-list request. When a request starts, the activity's stopLoading is called
 * with the list. On completion or failure, loading is hidden and the pull-to-refresh indicator is
 * stopped. On success, a non-empty list of returned conditions replaces the rows the adapter
 * shows.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.SickRemarkAction;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class SickRemarkRequestCallback extends ParsedResponseCallback<SickRemarkAction> {

    final SickRemarkActivity activity;

    SickRemarkRequestCallback(SickRemarkActivity sickRemarkActivity, JsonParser jsonParser, Class cla) {
        super(jsonParser, cla);
        this.activity = sickRemarkActivity;
    }

    @Override
    protected void handleResult(ResponseWrapper<SickRemarkAction> wrapper) {
        activity.hideLoading();
        if (wrapper.data.success) {
            activity.remark = wrapper.data.data;
            if (activity.remark != null) {
                // Logs the number of conditions, using 0 when the list is null.
                LogUtils.e("==============================" + (activity.remark.conditions != null
                        ? activity.remark.conditions.size() : 0));
                // An empty or missing list leaves the rows already shown untouched, so a refresh
                // that returns nothing does not blank the screen.
                if (activity.remark.conditions != null && activity.remark.conditions.size() > 0) {
                    if (activity.adapter.getCount() > 0) {
                        // Clearing before adding keeps a refresh from duplicating rows. With 3
                        // rows shown and 2 returned, the list ends with just the 2 new rows.
                        activity.adapter.clearRemarks();
                    }
                    activity.adapter.addRemarks(activity.remark.conditions);
                }
            }
        }
        // Runs for unsuccessful responses too, so the indicator stops after any reply.
        activity.pullListView.stopRefresh();
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.hideLoading();
        activity.pullListView.stopRefresh();
        Toast.makeText(activity.context, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        // Calls the activity's stopLoading with the list before the base class starts the request.
        activity.stopLoading(activity.pullListView);
        super.onStart();
    }
}
