/*
 * Deletes a group on a background thread by passing the stored group id and the first execute
 * argument to GroupApi.deleteGroup. On a "true" success flag it removes the row at the stored
 * position from the fragment's adapter and reloads the groups from the server.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class DeleteGroupTask extends AsyncTask<String, String, String> {
	final UserControlFragment parent;
	private String groupId;
	private int position;

	/**
	 * position is the adapter row index of the group being deleted, captured when the task is
	 * built, so the row is removed without searching the list.
	 */
	public DeleteGroupTask(UserControlFragment fragment, String id, int i) {
		super();
		parent = fragment;
		groupId = id;
		position = i;
	}

	@Override
	protected String doInBackground(String... params) {
		return GroupApi.deleteGroup(groupId, params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			String successFlag = ApiResponseParser.parseSuccessFlag(result);
			if (successFlag.equals("true")) {
				parent.adapter.removeGroup(position);
				// 更新用户列表
				parent.loadUserGroups();
				// loadingDialog is dismissed here and in both failure paths, which also show a
				// toast.
				parent.loadingDialog.dismiss();
			} else {
				parent.loadingDialog.dismiss();
				Toast.makeText(parent.getActivity(), "服务器错误", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			parent.loadingDialog.dismiss();
			Toast.makeText(parent.getActivity(), "请连接网络...", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
