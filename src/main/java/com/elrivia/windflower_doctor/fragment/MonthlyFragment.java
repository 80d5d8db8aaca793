/*
 * Shows the doctor's monthly user list in a pull-to-refresh list and fetches it page by page with
 * Volley. loadUsers builds a GET request from the stored doctor id and the lastUserId cursor.
 * MonthlyResponseListener parses the reply and MonthlyErrorListener handles failures. Those
 * listeners and MonthlyRefreshListener read and write this fragment's package-level fields:
 * refreshMode decides whether a response replaces or extends the list, and lastUserId carries the
 * paging cursor between requests.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.SickerAction;
import com.elrivia.windflower_doctor.adapter.SickerAdapter;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;

import com.android.volley.Request;
import volley.toolbox.FastJsonRequest;

public class MonthlyFragment extends BaseFragment implements ApiConstants {

	/**
	 * Single shared instance handed out by getInstance; nothing in this class resets it.
	 */
	private static MonthlyFragment instance;
	// 用户列表 adapter
	SickerAdapter adapter;
	// 用户列表 view
	PullToRefreshListView pullListView;
	// 加载更多 最后一条数据的id
	String lastUserId = null;
	// 加载更多 类型
	int refreshMode = PullToRefreshBase.PULL_DOWN;
	// 空数据提示信息
	TextView emptyTextView;
	// 用户配置
	private AppPreferences prefs;

	/**
	 * Returns the cached fragment and creates it only on the first call, so args passed on later
	 * calls are ignored because setArguments runs just once.
	 */
	public static MonthlyFragment getInstance(Bundle args) {
		if (instance == null) {
			instance = new MonthlyFragment();
			instance.setArguments(args);
		}

		return instance;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		// 初始化用户列表控件，监听刷新、加载更多事件
		pullListView.setOnRefreshListener(new MonthlyRefreshListener(this));
		// 加载用户
		loadUsers();
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 初始化视图组件
		return inflater.inflate(R.layout.fragment_focus_mothly_list, container,
				false);
	}

	/**
	 * 加载用户
	 */
	void loadUsers() {
		// 构建一个用户获取请求
		String doctorId = AppPreferences.getInstance(getActivity()).getDoctorId();
		// When StringUtils.isBlank reports the cursor blank, no userId parameter is sent and the
		// first page is requested; otherwise the last loaded id is appended, e.g. lastUserId "42"
		// gives "&userId=42".
		String idStr = StringUtils.isBlank(lastUserId) ? "" : "&userId="
				+ lastUserId;
		String requestUrl = "http://backend.doctor-app.example/api/doctor/getMonthlyUsers?accountId=" + doctorId + "&appsecret=" + "APP_SECRET" +idStr;
		Logger.log("========requestUrl=========" + requestUrl);
		// The reply is parsed into SickerAction, and both listeners get this fragment so they can
		// update its list, cursor and empty-state view.
		FastJsonRequest<SickerAction> request = new FastJsonRequest<SickerAction>(
				Request.Method.GET, requestUrl, SickerAction.class,
				new MonthlyResponseListener(this),new MonthlyErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	@Override
	protected void findViews(View view) {
		// 获取用户配置
		prefs = AppPreferences.getInstance(getActivity());
		// 初始化用户列表控件
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.sicker_binding_list);
		// 初始化空数据提示控件
		emptyTextView = (TextView) view.findViewById(R.id.tv_info);
		// 设置适配器
		adapter = new SickerAdapter(getActivity());
		pullListView.setAdapter(adapter);

		// 加载用户
		loadUsers();
	}



	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}
}
