/*
 * Creates a user group on a background thread and shows the result in the owning
 * UserControlFragment's list. onPostExecute parses the reply and either appends the new group to
 * the adapter or shows a toast, then cancels the fragment's loading dialog on every path.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class AddGroupTask extends AsyncTask<String, String, String> {
	final UserControlFragment parent;
	private String groupName;

	public AddGroupTask(UserControlFragment fragment, String name) {
		super();
		parent = fragment;
		groupName = name;
	}

	@Override
	protected String doInBackground(String... params) {
		// The group name comes from the constructor, and params[0] is the first argument given to
		// execute(), so execute() must get at least one argument.
		return GroupApi.createGroup(groupName, params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// A null reply is treated as a network failure, and a reply that parses to no item is
		// treated as a duplicate name.
		if (result != null) {
			UserControlBeen newItem = ApiResponseParser
					.parseUserControlSingle(result);
			if (newItem != null) {
				// 标记分组已变更
				SystemApplication.getInstance().isEnabled = true;
				parent.adapter.listAdd(newItem);
			} else {// 服务器内没有则说明失败，服务器内已存在用户分组
				Toast.makeText(parent.getActivity(), "用户分组不能重复命名",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(parent.getActivity(), "请检查网络连接", Toast.LENGTH_SHORT)
					.show();
		}

		parent.loadingDialog.cancel();
	}
}
