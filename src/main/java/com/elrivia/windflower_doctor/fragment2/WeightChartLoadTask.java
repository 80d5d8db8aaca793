/*
 * Downloads weight records for a WeightChartFragment in the background and, on the UI thread,
 * stores them, builds the date labels and fills the chart, in that order. If the fragment has lost
 * its activity by then, the result is ignored entirely, so no view or toast is touched. A null
 * response while attached shows a network toast.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

 class WeightChartLoadTask extends AsyncTask {

    final WeightChartFragment fragment ;
    WeightChartLoadTask(WeightChartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected String requestWeights(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (fragment.getActivity() == null) {
            return;
        }
        if (result != null) {
            fragment.weights = ApiResponseParser.parseRecords(result);
            fragment.bindBottomTexts();
            fragment.fillChart(fragment.weights);
        } else {
            Toast.makeText(fragment.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestWeights((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }
}
