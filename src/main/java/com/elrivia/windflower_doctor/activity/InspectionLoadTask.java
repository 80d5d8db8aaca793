/*
 * Fetches inspection data off the main thread and shows it. doInBackground performs a GET through
 * GroupApi using the first parameter. onPostExecute runs on the main thread: it parses the text
 * into the activity's inspections, adds them to the adapter and attaches the adapter to the list.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

class InspectionLoadTask extends AsyncTask<String, Object, String> {
    final InspectionActivity activity;

    InspectionLoadTask(InspectionActivity activity2) {
        this.activity = activity2;
    }

    protected String requestInBackground(String... params) {
        // execute must be given at least one string, because only params[0] is read.
        return GroupApi.httpGet(params[0]);
    }

    protected void onResult(String s) {
        super.onPostExecute(s);
        // A null body is treated as a network failure, and only a toast is shown.
        if (s != null) {
            this.activity.inspections = this.activity.parseInspections(s);
            this.activity.adapter.addInspections(this.activity.inspections);
            this.activity.listView.setAdapter(this.activity.adapter);
            return;
        }
        Toast.makeText(this.activity, "请检查网络状态", Toast.LENGTH_SHORT).show();
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(String[] params) {
        return requestInBackground(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String result) {
        onResult(result);
    }
}
