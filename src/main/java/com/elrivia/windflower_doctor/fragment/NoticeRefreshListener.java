/*
 * On a refresh gesture, empties the notice adapter and asks the fragment to load the first page
 * (size 10, no cursor) for the stored doctor id.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.view.OnRefreshListener;

class NoticeRefreshListener implements OnRefreshListener {
	final NoticeFragment fragment;

	NoticeRefreshListener(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// 清空原有数据
		fragment.noticeAdapter.clear();
		// 加载新数据
		String url = "http://backend.doctor-app.example/api/doctor/getMessages?doctorId="+ AppPreferences.getInstance(fragment.getActivity()).getDoctorId() + "&message=1&size=10&type=1&appsecret=APP_SECRET";
		fragment.loadMessages(url);
	}
}
