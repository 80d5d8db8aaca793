/*
 * Maps pull gestures on the monthly list to reloads: pulling down clears the cursor and marks the
 * next response to replace the list, while pulling up keeps the cursor so the response is
 * appended.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.OnRefreshListener2;

class MonthlyRefreshListener implements OnRefreshListener2<ListView> {

	final MonthlyFragment fragment;

	MonthlyRefreshListener(MonthlyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.lastUserId = "";
		fragment.refreshMode = PullToRefreshBase.PULL_DOWN;
		fragment.loadUsers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshMode = 2;
		fragment.refreshMode = PullToRefreshBase.PULL_UP;
		fragment.loadUsers();
	}
}
