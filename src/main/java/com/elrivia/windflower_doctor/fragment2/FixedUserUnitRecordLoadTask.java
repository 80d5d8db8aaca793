/*
 * Fetches records for a FixedUserUnitRecordFragment on a background thread. On the UI thread it
 * adds them to the fragment's adapter and attaches that adapter to its list. On a null response, a
 * network toast is shown only while the fragment is still attached; the success path runs either
 * way.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

 class FixedUserUnitRecordLoadTask extends AsyncTask {

    final FixedUserUnitRecordFragment fragment ;
    FixedUserUnitRecordLoadTask(FixedUserUnitRecordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected String requestWeights(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (result != null) {
            fragment.records = ApiResponseParser.parseRecords(result);

            fragment.adapter.addRecords(fragment.records);
            fragment.listView.setAdapter(fragment.adapter);



        } else if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast relies on execute being called with a String[].
        return requestWeights((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }
}
