/*
 * Full-screen popup that lists the doctor's groups and moves the given users into the tapped
 * group. The list comes either from the app-wide cache or from a GET request made during
 * construction. A tap sets groupId and sends a POST with the doctor id, the user ids and the group
 * id. GroupListCallback and GroupChangeCallback update the adapter, the loading dialog and the
 * StringCallback, and dismiss this window when a change succeeds.
 */
package com.elrivia.windflower_doctor.duedate;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorGroupAction;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.DoctorGroupBeen;
import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupTypePopup extends BasePopup implements ApiConstants {
	StringCallback callback;
	LoadingDialog loadingDialog;
	GroupAdapter adapter;
	String groupId;
	private RelativeLayout typeSelectLayout;
	private ListView typeList;
	List<DoctorGroupBeen> groups;
	public GroupTypePopup(BaseActivity activity,String userIds) {
		// userIds is kept as extraText, which BasePopup stores before running findViews, so
		// changeGroup can read it.
		super(activity, -1, -1,userIds);
	}

	
	private void loadGroups() {
		HttpMethod method = HttpMethod.GET;
		// The doctor id from AppPreferences is appended to the URL; appsecret is added as a
		// separate query parameter.
		String requestUrl = "http://api.app.example/api/group/doctor/getAll?doctorId=" + AppPreferences.getInstance(activity).getDoctorId();
		LogUtils.e(">>>>>>>>>requestUrl>>>>>>>>>" + requestUrl);
		Log.i("tag" ,requestUrl );
		JsonParser jsonParser = new FastJsonParser();
		Class<DoctorGroupAction> clazz = DoctorGroupAction.class;
		ParsedResponseCallback<DoctorGroupAction> regListCallback = new GroupListCallback(this, jsonParser, clazz);
		RequestBuilder builder = new RequestBuilder(method, requestUrl, regListCallback);
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		RequestHelper.send(builder);
	}

	protected void changeGroup(final int position, final DoctorGroupBeen group) {
		HttpMethod method = HttpMethod.POST;
		String requestUrl = "http://api.app.example/api/group/doctor/change";
		LogUtils.e(">>>>>>>>>requestUrl>>>>>>>>>" + requestUrl);
		JsonParser jsonParser = new FastJsonParser();
		Class<DoctorGroupAction> class1 = DoctorGroupAction.class;
		// The callback keeps the group and its position so a successful response can mark that row
		// selected.
		ParsedResponseCallback<DoctorGroupAction> UpDataCallback = new GroupChangeCallback(this, jsonParser, class1, group, position);
		LogUtils.e(">>>>>>>>>mUserIds>>>>>>>>>" + extraText);
		RequestBuilder builder = new RequestBuilder(method, requestUrl, UpDataCallback);
		builder.putQueryParam("doctorId", AppPreferences.getInstance(activity).getDoctorId());
		builder.putQueryParam("userIds", extraText);
		builder.putQueryParam("groupId", groupId);
		RequestHelper.send(builder);

	}

	@Override
	protected void onViewCreated(View view, PopupWindow popupWindow2) {
		// Dismisses no matter which view is passed.
		popupWindow2.dismiss();
	}


	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected void beforeShow() {
		// Reset on every show so GroupListCallback's size check sees an empty, non-null list when
		// a response carries no groups.
		groups = new ArrayList<DoctorGroupBeen>();
		super.beforeShow();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindListeners() {
		typeList.setOnItemClickListener(new GroupItemClickListener(this));
		typeSelectLayout.setOnClickListener(this);

	}

	@Override
	protected void findViews() {
		// The dialog and adapter are created here because findViews runs inside the superclass
		// constructor, before bindListeners and before loadGroups' callbacks can use them.
		loadingDialog = new LoadingDialog(activity);
		adapter = new GroupAdapter(this);
		typeSelectLayout = (RelativeLayout) findViewById(R.id.type_select);
		typeList = (ListView) findViewById(R.id.type_list);
		typeList.setAdapter(adapter);
		// Reuses the cached groups when isEnabled is false and a cache exists; otherwise fetches
		// them, which also fills the cache on success.
		if (SystemApplication.getInstance().isEnabled == false && SystemApplication.getInstance().doctorGroups != null) {
			adapter.addGroups(SystemApplication.getInstance().doctorGroups);
		} else {
			loadGroups();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.type_select_pop;
	}
}
