/*
 * Loads records off the main thread with GroupApi.httpGet on the first argument. Back on the UI
 * thread, it parses the text into the activity's records, hands them to the adapter, sorts them
 * with dataHelper, and refreshes the week view. A null response instead shows a toast asking the
 * user to check the network.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

import java.util.Collections;

class ShitDataLoader extends AsyncTask<String, String, String> {

    private final ShitActivity activity;

    ShitDataLoader (ShitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only params[0] is read, so execute must be given at least one string.
        return GroupApi.httpGet(params[0]);
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        if (str != null) {
            activity.records = activity.parseRecords(str);
            activity.adapter.setRecords(activity.records);
            Collections.sort(activity.records, activity.dataHelper);
            activity.refreshWeek();
        } else {
            Toast.makeText(activity, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
    }
}
