/*
 * Fetches fetal-movement records in the background. On the main thread it parses them with
 * ApiResponseParser, stores them on the fragment, adds them to the adapter and attaches the
 * adapter to the ListView.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

 class FetchFetalMovementRecordsTask extends AsyncTask<String, Void, String> {
    final FetalMovementRecordFragment owner;

    FetchFetalMovementRecordsTask(FetalMovementRecordFragment fragment) {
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
            owner.records = ApiResponseParser.parseRecords(result);
            owner.adapter.addRecords(owner.records);
            // The adapter is attached only here, after the records are added, so the list shows
            // nothing before the first successful response.
            owner.listView.setAdapter(owner.adapter);
        } else {
            // This toast uses the context saved in findViews rather than checking getActivity.
            Toast.makeText(owner.context, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
