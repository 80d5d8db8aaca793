/*
 * Fetches the first page of group users off the main thread and builds the list adapter from it.
 * onPreExecute shows the loading dialog, and doInBackground downloads the text at the address
 * given as the first parameter. handleResult then parses that text, installs a new
 * GroupUserAdapter and dismisses the dialog.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.adapter.GroupUserAdapter;
import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

class TenantServiceAdapterTask extends AsyncTask {

    final TenantService service;

    TenantServiceAdapterTask(TenantService tenantService) {
        this.service = tenantService;
    }

    protected String fetch(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // A null download result is treated as a network problem and hides the list.
        if (result != null) {
            service.listView.setVisibility(View.VISIBLE);
            service.users = service.parseUsers(result);
            // A null parse keeps the old adapter and shows a failure toast.
            if (service.users != null) {
                service.userAdapter = new GroupUserAdapter(service, service.userControls, service.moveButton);
                service.listView.setAdapter(service.userAdapter);
            } else {
                Toast.makeText(service, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            service.listView.setVisibility(View.INVISIBLE);
            Toast.makeText(service, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
        // Dismissed on every path, including failures.
        service.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Casting the parameter array to String[] requires the task to be started with a String
        // array, and only its first element is used.
        return fetch((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        service.loadingDialog.show();
    }
}
