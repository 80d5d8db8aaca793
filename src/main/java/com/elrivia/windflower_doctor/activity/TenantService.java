/*
 * Shows the users in one patient group and offers the doctor's other groups as targets for moving
 * users. The launching intent supplies the group id, the group name and the full group list. The
 * current group is dropped from that list, which then backs GroupUserAdapter together with the
 * move button. Users are requested ten per call, and each of refresh, bottom-reached, edit and
 * cancel is handled by a listener class that receives the activity. parseUsers turns a JSON
 * response into UserBeen objects.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.adapter.GroupUserAdapter;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分组管理
 */
public class TenantService extends BaseActivity implements ApiConstants{

	/**
	 * Group list from the intent extra "arr", with the current group removed; it is handed to
	 * GroupUserAdapter.
	 */
	List<UserControlBeen> userControls;
	TextView cancelView;
	private TextView titleView;
	/**
	 * 编辑按钮
	 */
	ImageButton editButton;
	List<UserBeen> users;
	LinearLayout emptyView;
	GroupUserAdapter userAdapter;
	/**
	 * 移动至
	 */
	Button moveButton;
	/**
	 * Sent as the userId query parameter; it starts empty, so the first request sends an empty
	 * value.
	 */
	String userId = "";
	/**
	 * 患者数据分页
	 */
	int pageIndex = 1;
	private ImageButton backButton;
	LoadingDialog loadingDialog;
	private AppPreferences appConfig;
	/**
	 * 分组Id
	 */
	private String groupId;
	/**分组名字*/
	private String groupName;
	
	PullToCustomListView listView;

	@Override
	protected void initExtra() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initListeners() {// 监听器
		
		// The adapter also gets moveButton, so it works with that button directly.
		userAdapter = new GroupUserAdapter(this, userControls, moveButton);
		listView.setAdapter(userAdapter);

		backButton.setOnClickListener(new TenantServiceCloseListener(this));
		editButton.setOnClickListener(new TenantServiceEditClickListener(this));
		cancelView.setOnClickListener(new TenantServiceDoneClickListener(this));
		
		listView.setOnRefreshDownListener(new TenantServiceRefreshListener(this));

		/**
		 * 滑动到底部加载更多
		 */
		listView.setOnAutoLoadBottomListener(new TenantServiceLoadMoreListener(this));
	}


	@Override
	protected void initViews() {
		loadingDialog = new LoadingDialog(this);
		titleView = (TextView) findViewById(R.id.textView);
		cancelView = (TextView) findViewById(R.id.tv_save);
		titleView.setText("用户分组");
		cancelView.setText("取消");
		editButton = (ImageButton) findViewById(R.id.orenge_btn);
		editButton.setVisibility(View.VISIBLE);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		editButton.setImageDrawable(getResources().getDrawable(R.drawable.edit_button));
		moveButton = (Button) findViewById(R.id.move_button);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		Intent intent = getIntent();
		if (intent != null) {
			groupId = intent.getExtras().getString("id");
			groupName = intent.getExtras().getString("name");
		}
		// Replaces the "用户分组" title set above with the group's own name from the intent.
		titleView.setText(groupName);
		/** 标签列表 */
		userControls = (List<UserControlBeen>) intent.getExtras().getSerializable("arr");
		// Removes the group whose name equals the current groupName, so the current group is not
		// offered as a move target.
		for (int i = 0; i < userControls.size(); i++) {
			if (userControls.get(i).getGroupName().equals(groupName)) {
				userControls.remove(i);// 排除当前的分组
			}
		}
		listView = (PullToCustomListView) findViewById(R.id.listView1);
		appConfig = AppPreferences.getInstance(this);
		loadUsers();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public int getLayoutId() {
		return R.layout.tenant_service;
	}



	/**
	 * Sends a GET with groupId, a page size of 10, the current userId value and the doctor id from
	 * preferences. TenantServiceUserRequestCallback parses the response into UserAction and
	 * handles it; this method returns before any response arrives.
	 */
	void loadUsers() {
		HttpMethod method = HttpMethod.GET;
		String requestUrl = "http://api2.ask.medhost.example/api/group/doctor/getUsers";
		Logger.debug("========requestUrl========="+requestUrl);
		TenantServiceUserRequestCallback callback = new TenantServiceUserRequestCallback(TenantService.this, new FastJsonParser(), UserAction.class);
		RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, callback);
		requestBuilder.putQueryParam("groupId", groupId);
		requestBuilder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		requestBuilder.putQueryParam("size", "10");
		requestBuilder.putQueryParam("userId", userId);
		requestBuilder.putQueryParam("doctorId", appConfig.getDoctorId());
		RequestHelper.send(requestBuilder);

	}
	/**
	 * Returns the users under data.users only when the top-level "success" flag is true. It
	 * returns null when success is false, and also when the JSON is malformed or any required key
	 * is missing, because those lookups throw JSONException. Each entry needs all seven keys: an
	 * entry without "remark" aborts the whole parse and yields null, not a partial list. An empty
	 * users array gives an empty list.
	 */
	public List<UserBeen> parseUsers(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getBoolean("success")) {
				List<UserBeen> users = new ArrayList<UserBeen>();
				JSONObject subObject = jsonObject.getJSONObject("data");
				JSONArray arr = subObject.getJSONArray("users");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject object = arr.getJSONObject(i);
					UserBeen userBeen = new UserBeen();
					userBeen.setAge(object.getString("age"));
					userBeen.setCondition(object.getString("condition"));
					userBeen.setImgUrl(object.getString("imgUrl"));
					userBeen.setNick(object.getString("nick"));
					userBeen.setPrePeriod(object.getString("prePeriod"));
					userBeen.setRemark(object.getString("remark"));
					userBeen.setUserId(object.getString("userId"));
					users.add(userBeen);
				}
				return users;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return null;
	}


}
