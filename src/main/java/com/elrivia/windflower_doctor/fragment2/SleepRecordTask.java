/*
 * Loads sleep records for SleepRecordFragment. The single url parameter is fetched with
 * GroupApi.httpGet in the background. On the main thread, a non-null response is parsed into the
 * fragment's records, added to its adapter, and the adapter is set on the list. A null response
 * shows a network toast through the context6 captured in findViews.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class SleepRecordTask extends AsyncTask<String, Void, String> {
    final SleepRecordFragment fragment;

    SleepRecordTask(SleepRecordFragment sleepRecordFragment) {
        this.fragment = sleepRecordFragment;
    }

    protected String doInBackground(String... params) {
        return fetchJson(params);
    }

    protected void onPostExecute(final String result) {
        handleResult(result);
    }

    protected String fetchJson(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);

        if (result != null) {
            // 解析返回的数据
            fragment.records = ApiResponseParser.parseRecords(result);
            fragment.adapter.addRecords(fragment.records);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            Toast.makeText(fragment.context6, "请检查网络连接",
                    Toast.LENGTH_SHORT).show();
        }
    }
};
