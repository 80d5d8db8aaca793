/*
 * Handles a parsed monthly user-list response. It ends the refresh animation first. On success it
 * replaces or appends users according to the fragment's refreshMode and moves lastUserId to the
 * last received user; otherwise it toasts the server's message.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.SickerAction;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

import volley.toolbox.FastJsonListener;

class MonthlyResponseListener extends FastJsonListener {

	final MonthlyFragment fragment;

	MonthlyResponseListener(MonthlyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		super.onResponse(response);

		// 关闭列表刷新
		fragment.pullListView.onRefreshComplete();

		SickerAction userResult = (SickerAction) response;
		if (userResult.success) {
			// 添加到列表
			if (userResult.data.users != null && userResult.data.users.size() > 0) {
				fragment.emptyTextView.setVisibility(View.GONE);
				if (fragment.refreshMode == PullToRefreshBase.PULL_DOWN) {
					fragment.adapter.clear();
				}

				fragment.adapter.addItems(userResult.data.users);
				// Advances the paging cursor, e.g. receiving users with ids "7", "8", "9" sets
				// lastUserId to "9" for the next pull-up.
				fragment.lastUserId = userResult.data.users.get(userResult.data.users.size()-1).userId;
				
			} else {
				if (fragment.refreshMode == PullToRefreshBase.PULL_DOWN) {
					fragment.adapter.clear();
				}
				// 判断列表是否有数据，否：显示空提示
				if (fragment.adapter.getCount() < 1) {
					fragment.emptyTextView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			Toast.makeText(fragment.getActivity(), userResult.message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
