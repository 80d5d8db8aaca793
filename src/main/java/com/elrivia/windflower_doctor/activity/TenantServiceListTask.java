/*
 * Fetches the next page of users in the background and appends it to the existing adapter. When
 * the page comes back empty, the list shows a no-more-data state instead. The list's load-more
 * indicator is stopped after every attempt.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

class TenantServiceListTask extends AsyncTask {

    final TenantService service;

    TenantServiceListTask(TenantService tenantService) {
        this.service = tenantService;
    }

    protected String fetch(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (result != null) {
            service.users = service.parseUsers(result);
            // An empty page is treated as the end of the list.
            if (service.users.size() != 0) {
                // The adapter must already exist, because users are added to it directly.
                service.userAdapter.addUsers(service.users);
            } else {
                Toast.makeText(service, "已到底部", Toast.LENGTH_SHORT).show();
                service.listView.showNoMoreData();
            }
        } else {
            Toast.makeText(service, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, so the footer never stays in its loading state.
        service.listView.stopLoadMore();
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
