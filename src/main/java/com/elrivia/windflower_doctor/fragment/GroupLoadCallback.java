/*
 * Receives the parsed group list requested by UserControlFragment.loadUserGroups and writes it
 * into the fragment's fields and views. onStart shows the fragment's loading view, and
 * handleResult and handleFailure both dismiss it. On a successful response the no-network layout
 * is hidden, the list is shown and the adapter gets the new groups. A response without success
 * shows the server message, and an HTTP failure shows a generic failure toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;

class GroupLoadCallback extends ParsedResponseCallback<UserControlBeen> {
	final UserControlFragment parent;

	GroupLoadCallback(UserControlFragment fragment, JsonParser parser,
					  Class<UserControlBeen> dataType) {
		super(parser, dataType);
		this.parent = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.loadingView2.show();

	}

	@Override
	protected void handleResult(ResponseWrapper<UserControlBeen> result) {
		parent.loadingView2.dismiss();
		if (result.data.success) {
			parent.noWifiLayout.setVisibility(View.INVISIBLE);
			parent.listView.setVisibility(View.VISIBLE);
			parent.userGroups = result.data.data.groups;
			parent.adapter.setGroups(parent.userGroups);
			parent.listView.setAdapter(parent.adapter);
			// Both branches set the mode the adapter already had, so the current edit mode is
			// applied again after the groups and adapter are replaced.
			if (parent.adapter.isEditMode()) {
				parent.adapter.setEditMode(true);
			} else {
				parent.adapter.setEditMode(false);
			}

			parent.titleText.setText("患者管理");

			// 按月完成注册
			if (!StringUtils.isBlank(result.data.data.monthlyTotle)
					&& !"0".equals(result.data.data.monthlyTotle)) {

				// With a count of "3", the need_finished_application string is formatted with "3"
				// and the text is made visible; a blank or "0" count hides the view with GONE.
				parent.monthlyTotalText.setText(String.format(parent.getActivity().getResources()
						.getString(R.string.need_finished_application), result.data
						.data.monthlyTotle));

				parent.monthlyTotalText.setVisibility(View.VISIBLE);
			} else {
				parent.monthlyTotalText.setVisibility(View.GONE);
			}

		} else {
			Toast.makeText(parent.context, result.data.message, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	protected void handleFailure(HttpException e, String message) {
		parent.loadingView2.dismiss();
		Toast.makeText(parent.context, "获取数据失败", Toast.LENGTH_SHORT)
				.show();
	}
}
