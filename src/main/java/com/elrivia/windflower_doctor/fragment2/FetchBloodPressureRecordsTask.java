/*
 * Fetches blood-pressure readings in the background and appends the parsed records to the record
 * fragment's adapter on the main thread. A null response shows a network toast only while the
 * fragment has an activity.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;

 class FetchBloodPressureRecordsTask extends AsyncTask<String, Void, String> {
	final BloodPressureRecordFragment owner;
	
	FetchBloodPressureRecordsTask(BloodPressureRecordFragment fragment) {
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
			// parseRecords never returns null, so addItems receives an empty list when the
			// response holds no usable data.
			owner.adapter.addItems(owner.parseRecords(result));
		} else if (owner.getActivity() != null) {
			Toast.makeText(owner.getActivity(), "请检查网络状态", Toast.LENGTH_SHORT).show();
		}
	}
}
