/*
 * Fetches blood-pressure readings off the main thread, then feeds them to
 * BloodPressureChartFragment on the main thread. A null response counts as a failed request and
 * shows a short network toast if the fragment is still attached.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

 class FetchBloodPressureChartTask extends AsyncTask<String, Void, String> {
    final BloodPressureChartFragment owner;

    FetchBloodPressureChartTask(BloodPressureChartFragment fragment) {
        owner = fragment;
    }

    // 在后台执行
    @Override
    protected String doInBackground(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    // 执行结束
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            // 填充视图
            owner.records = owner.parseRecords(result);
            // Must come before fillChart, which reads the labels this builds.
            owner.refreshChart();
            owner.fillChart(owner.records);
        } else if (owner.getActivity() != null) {
            Toast.makeText(owner.getActivity(), "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
    }
}
