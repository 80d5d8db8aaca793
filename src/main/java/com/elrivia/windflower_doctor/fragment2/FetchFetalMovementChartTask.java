/*
 * Fetches fetal-movement records in the background, then on the main thread parses them with
 * ApiResponseParser and draws them on FetalMovementChartFragment.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

 class FetchFetalMovementChartTask extends AsyncTask<String, Void, String> {
    final FetalMovementChartFragment owner;

    FetchFetalMovementChartTask(FetalMovementChartFragment fragment) {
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
        // A response that arrives after the fragment has lost its activity is dropped, with no
        // drawing and no toast.
        if (owner.getActivity() == null) {
            return;
        }
        if (result != null) {
            // 填充视图
            owner.records = ApiResponseParser.parseRecords(result);
            // The labels must be built before fillChart aligns values to them.
            owner.refreshChart();
            owner.fillChart(owner.records);
        } else {
            Toast.makeText(owner.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
