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
	public void a(PullToRefreshBase<ListView> refreshView) {
		fragment.lastUserId = "";
		fragment.refreshMode = PullToRefreshBase.f;
		fragment.loadUsers();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshMode = 2;
		fragment.refreshMode = PullToRefreshBase.e;
		fragment.loadUsers();
	}
}
