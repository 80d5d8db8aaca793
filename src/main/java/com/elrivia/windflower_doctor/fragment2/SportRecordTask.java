/*
 * Background loader for the exercise list. The URL passed to execute is fetched off the UI thread.
 * On a reply the records are parsed and added to the fragment's adapter, and then the adapter is
 * set on the list.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

/**
 * Loads the exercise records in the background and shows them in the fragment's list.
 */
class SportRecordTask extends AsyncTask<String, Void, String> {

    final SportChartFragment fragment;

    SportRecordTask(SportChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            fragment.records = ApiResponseParser.parseRecords(result);
            // Records are added before setAdapter, so the list is first drawn with the data
            // already in place.
            fragment.adapter.addRecords(fragment.records);
            fragment.listView.setAdapter(fragment.adapter);
        } else if (fragment.getActivity() != null) {
            // A null reply shows the network toast only while the fragment is attached.
            Toast.makeText(fragment.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
