/*
 * Fetches sleep records for SleepChartFragment in the background with GroupApi.httpGet on the
 * single url parameter. Back on the main thread, it parses them into the fragment's records and
 * redraws the chart. A null response only shows a network toast, and only while the fragment is
 * still attached to an activity.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class SleepChartTask extends AsyncTask<String, Void, String> {
    final SleepChartFragment fragment;

    SleepChartTask(SleepChartFragment sleepChartFragment) {
        this.fragment = sleepChartFragment;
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

            // The labels must come first: bindSleepData creates one value per label, so with no
            // labels the chart would get an empty series.
            fragment.refreshBottomLabels();
            fragment.bindSleepData(fragment.records);
        } else if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT)
                    .show();
        }
    }
};
