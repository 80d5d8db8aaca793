/*
 * Renames a group on a background thread through GroupApi.renameGroup, sending the stored group
 * value, the old name and the new name passed as the first execute argument. onPostExecute renames
 * the row at the stored position or shows a toast for a failed or null reply, and cancels the
 * fragment's loading dialog on every path.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class RenameGroupTask extends AsyncTask<String, String, String> {
	final UserControlFragment parent;
	private int position;
	private String groupName;
	private String oldName;
	private String newName;

	private RenameGroupTask(UserControlFragment fragment, String id, int i,
			String oldNameValue) {
		super();
		parent = fragment;
		this.position = i;
		this.groupName = id;
		this.oldName = oldNameValue;
	}

	@Override
	protected String doInBackground(String... params) {
		// newName is stored so that onPostExecute, which runs after doInBackground, can pass it to
		// the adapter.
		newName = params[0];
		return GroupApi.renameGroup(groupName, oldName, params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			String successFlag = ApiResponseParser.parseSuccessFlag(result);
			// On "true", the row at position takes the new name; any other flag is shown as a
			// duplicate-name error.
			if (successFlag.equals("true")) {
				// 改名成功
				parent.adapter.renameGroup(newName, position);
			} else {
				Toast.makeText(parent.getActivity(), "分组名称不能重复命名",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(parent.getActivity(), "请连接网络...", Toast.LENGTH_SHORT)
					.show();
		}

		parent.loadingDialog.cancel();
	}

}
