/*
 * Refreshes the user list in the background. It downloads the text at the first parameter's
 * address, parses it and replaces the adapter's users with the result. The pull-to-refresh
 * indicator is stopped on every path.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

import java.util.List;

class TenantServiceUserParseTask extends AsyncTask {

    final TenantService service;

    TenantServiceUserParseTask(TenantService tenantService) {
        this.service = tenantService;
    }

    protected String fetch(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (result != null) {
            List<UserBeen> users = service.parseUsers(result);
            // A null parse keeps the current rows and shows a no-new-data toast. An empty list
            // passes this check and still clears the adapter.
            if (users != null) {
                // Clearing before appending makes the refresh a replacement rather than an
                // addition.
                service.userAdapter.clear();
                service.userAdapter.appendUsers(users);
            } else {
                Toast.makeText(service, "没有新的数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(service, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
        service.listView.stopRefresh();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetch((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
}
