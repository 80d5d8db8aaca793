/*
 * Response callback for loading the doctor's user groups. onStart shows progressDialog2, and both
 * the result path and the failure path dismiss it. On a successful response, it reveals the list,
 * stores the groups on the activity, hands them to groupAdapter, re-attaches the adapter, and then
 * sets the monthly pending text. An unsuccessful response shows the server message as a toast, and
 * a transport failure shows a fixed error.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;

class UserControlGroupsCallback extends com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback<UserControlBeen> {
    final UserControlGroupsActivity activity;

    UserControlGroupsCallback(UserControlGroupsActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserControlBeen> result) {
        this.activity.progressDialog2.dismiss();
        // Only a successful response touches the list; otherwise the previous groups and view
        // visibility stay as they were.
        if (result.data.success) {
            // INVISIBLE keeps the no-network layout's space.
            this.activity.noWifiLayout.setVisibility(View.INVISIBLE);
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.groups = result.data.data.groups;
            this.activity.groupAdapter.setGroups(this.activity.groups);
            // setAdapter is called again after setGroups, which rebinds the list to the adapter
            // holding the new groups.
            this.activity.listView.setAdapter(this.activity.groupAdapter);
            // The adapter's current edit mode is written back unchanged, so a reload keeps editing
            // on or off as it was.
            if (this.activity.groupAdapter.isEditMode()) {
                this.activity.groupAdapter.setEditMode(true);
            } else {
                this.activity.groupAdapter.setEditMode(false);
            }
            // A blank or "0" monthly total hides monthText. Otherwise the total is
            // filled into the format string and shown.
            if (StringUtils.isBlank(result.data.data.monthlyTotle) || "0".equals(result.data.data.monthlyTotle)) {
                this.activity.monthText.setVisibility(View.GONE);
                return;
            }
            // Example: a monthlyTotle of "7" becomes the single format argument of
            // need_finished_application.
            this.activity.monthText.setText(String.format(this.activity.getResources().getString(R.string.need_finished_application), new Object[]{result.data.data.monthlyTotle}));
            this.activity.monthText.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(this.activity.context, result.data.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        this.activity.progressDialog2.dismiss();
        Toast.makeText(this.activity.context, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.progressDialog2.show();
    }
}
