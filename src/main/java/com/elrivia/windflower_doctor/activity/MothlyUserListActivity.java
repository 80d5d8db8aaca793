/*
 * Lists monthly-plan applications for the signed-in doctor and lets each be approved or refused.
 * loadApplications fetches the list with a GET into MonthlyUserListCallback, parsed as
 * MonthlyApplication. Pulling the list down hands control to MonthlyUserRefreshListener.
 * reviewApplication posts the decision for one order number to MonthlyUserApproveCallback. Both
 * requests send the doctor id from AppPreferences as account_id.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.MonthlyApplication;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 包月用户申请列表
 * 
 */
public class MothlyUserListActivity extends BaseActivity implements
		ApiConstants {
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;

	/**
	 * 标题文本
	 */
	private TextView titleView;

	PullToCustomListView listView;

	LoadingDialog loadingDialog13;

	MonthlyApplicationAdapter adapter;

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void initListeners() {
		// The adapter is created here rather than in initViews, where the first load has already
		// been started.
		adapter = new MonthlyApplicationAdapter(this);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Pull-down refresh is handled by MonthlyUserRefreshListener, which holds this activity.
		listView.setOnRefreshDownListener(new MonthlyUserRefreshListener(this));
	}

	@Override
	protected void initViews() {
		loadingDialog13 = new LoadingDialog(this);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.textView);
		titleView
				.setText(getResources().getString(R.string.monthly_application));

		listView = (PullToCustomListView) findViewById(R.id.custom_list);

		listView.setPullToRefreshEnabled(true);

		// Set before the first load so the views are marked as ready.
		initialized = true;
		loadApplications();
	}

	boolean initialized = false;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mothly_user_list;
	}

	/**
	 * 获取包月用户申请列表
	 */
	void loadApplications() {
		// 普通请求 GET类型
		HttpMethod method = HttpMethod.GET;

		String requestUrl = "http://api.service.example/api/group/doctor/monthlyapplication";
		LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);

		MonthlyUserListCallback callback = new MonthlyUserListCallback(
				this, new FastJsonParser(),
				MonthlyApplication.class);

		RequestBuilder builder = new RequestBuilder(method, requestUrl, callback);

		builder.putQueryParam("account_id", AppPreferences.getInstance(
				context).getDoctorId());
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");

		RequestHelper.send(builder);
	}

	/**
	 * 审核包月用户申请
	 */
	void reviewApplication(int result, String orderNum) {

		HttpMethod method = HttpMethod.POST;

		// A result of 1 selects the agree endpoint; any other value, for example 0 or 2, selects
		// refuse.
		String requestUrl = "http://api.service.example/api/"
				+ (result == 1 ? "group/doctor/monthly/agree"
						: "group/doctor/monthly/refuse");

		LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);

		MonthlyUserApproveCallback callback = new MonthlyUserApproveCallback(
				this, new FastJsonParser(), Msg.class);

		RequestBuilder builder = new RequestBuilder(method, requestUrl, callback);

		builder.putQueryParam("account_id", AppPreferences
				.getInstance(context).getDoctorId());
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		// The order number identifies which application the decision applies to.
		builder.putQueryParam("orderNum", orderNum);

		RequestHelper.send(builder);
	}
}
