/*
 * Background loader for the exercise chart. doInBackground fetches the URL passed to execute, and
 * onPostExecute runs on the UI thread. It parses the reply into the fragment's records, refreshes
 * the bottom labels and then binds the records as the chart series.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

/**
 * Loads the exercise records in the background, then fills the chart's labels and series.
 */
class ExerciseChartTask extends AsyncTask<String, Void, String> {

    final ExerciseChartFragment fragment;

    ExerciseChartTask(ExerciseChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        return GroupApi.httpGet(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            // The parsed records are stored on the fragment before both calls, and the labels are
            // refreshed before the data is bound.
            fragment.records = ApiResponseParser.parseRecords(result);
            fragment.refreshBottomLabels();
            fragment.bindExerciseData(fragment.records);
        } else if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
