/*
 * Shows one patient's profile header above a pull-to-refresh list of that patient's questions.
 * initViews reads the patient id from the launching intent and finds the views. initExtra then
 * builds the header and fires the question-list and patient-info requests, whose callbacks receive
 * this activity. showUserInfo fills the header from a UserBeen. The group selector opens a
 * GroupTypePopup bound to the same patient id, and the remark link hands the same UserBeen to
 * SickRemarkActivity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.adapter.QuestionAdapter3;
import com.elrivia.windflower_doctor.duedate.GroupTypePopup;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HistoryAskingActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

	private ImageButton backButton;
	private TextView titleView;
	LoadingDialog loadingDialog10;

	PullToRefreshListView refreshListView;

	QuestionAdapter3 adapter;
	ListView listView;
	private DisplayImageOptions imageOptions;

	private String userId;
	int questionType = 1;
	/**
	 * Paging cursor sent as the id parameter; while it is empty the request asks for the first
	 * page.
	 */
	String lastQuestionId = "";

	UserBeen userBeen;

	SickHeaderViewHolder headerHolder;
	private GroupTypePopup userDataLoader;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * Fills every header field from the patient record. An empty age shows nothing rather than a
	 * bare unit, so age "30" becomes "30岁". Empty disease fields are overwritten with "无" on the
	 * passed object itself, and the remark click below captures that object, so SickRemarkActivity
	 * receives the defaulted values too.
	 */
	void showUserInfo(final UserBeen userBeen) {
		ImageLoader.getInstance().displayImage(userBeen.imgUrl, headerHolder.avatarView, imageOptions);
		headerHolder.nameAgeView.setText(getString(R.string.name_age_status, userBeen.getName(),
				TextUtils.isEmpty(userBeen.age) ? "" : userBeen.age + "岁", userBeen.prePeriod));
		headerHolder.countView.setText(
				getString(R.string.count_per, userBeen.pregnantNum, userBeen.gnantNum));
		headerHolder.typeSelectView.setOnClickListener(this::onGroupClick);
		headerHolder.detailMarkView
				.setOnClickListener(view -> openSickRemarkActivity(userBeen, view));
		if (TextUtils.isEmpty(userBeen.diseaseClassSingle)) {
			userBeen.diseaseClassSingle = "无";
		}
		if (TextUtils.isEmpty(userBeen.diseaseClassFam)) {
			userBeen.diseaseClassFam = "无";
		}

		// Monthly-payment patients get a colored tag on the avatar; any other record has the tag
		// removed, so a tag from an earlier fill does not stay.
		if (userBeen.isMonthlyPayment) {
			headerHolder.avatarView.showTag(
					"包月",
					context.getResources().getColor(R.color.header_view_tag_color));
		} else
			headerHolder.avatarView.hideTag();
		headerHolder.personalHistoryView.setText(getString(R.string.sick_persion_his,
				userBeen.diseaseClassSingle));
		headerHolder.familyHistoryView.setText(getString(R.string.sick_family_his,
				userBeen.diseaseClassFam));
		headerHolder.typeSelectView.setText(userBeen.groupName);
	}

	@Override
	protected void initExtra() {
		// Avatar options: a placeholder while loading, the default icon on failure or an empty
		// URL, and caching in both memory and disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_img)
				.showImageOnFail(R.drawable.list_default_icon)
				.showImageForEmptyUri(R.drawable.list_default_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		// Uses listView here and userId in the requests below, both set in initViews, so initViews
		// must already have run. The header is attached before any data arrives and is filled
		// later by showUserInfo.
		headerHolder = new SickHeaderViewHolder(context);
		listView.addHeaderView(headerHolder.getView());

		requestUserQuestions();
		initUserLoader();
		requestGroupUser();
	}

	private void initUserLoader() {
		// The popup gets the same patient id as the requests, and its results come back through
		// HistoryAskingViewCallback.
		userDataLoader = new GroupTypePopup(this, userId);
		userDataLoader.setCallback(new HistoryAskingViewCallback(this));
	}

	@Override
	protected void initListeners() {
		adapter = new QuestionAdapter3(this);
		listView.setAdapter(adapter);
		// Pull-to-refresh is handled by a separate listener object that holds this activity.
		refreshListView.setOnRefreshListener(new HistoryAskingRefreshListener(this));
		backButton.setOnClickListener(this);

	}

	/**
	 * 展示添加标记窗口
	 */
	void openSickRemarkActivity(UserBeen userBeen, View view) {
		Intent intent2 = new Intent(this, SickRemarkActivity.class);
		intent2.putExtra("userBeen", userBeen);
		startActivity(intent2);
	}

	void onGroupClick(View view) {
		userDataLoader.show();
	}

	@Override
	protected void initViews() {
		loadingDialog10 = new LoadingDialog(this);
		Bundle extras = getIntent().getExtras();
		userId = extras.getString("userId");
		titleView = (TextView) findViewById(R.id.textView);
		titleView.setText("患者信息");

		backButton = (ImageButton) findViewById(R.id.back_btn);
		refreshListView = (PullToRefreshListView) findViewById(R.id.custom_list);

		listView = refreshListView.getRefreshableView();
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_history_asking;
	}

	void requestUserQuestions() {
		HttpMethod method = HttpMethod.GET;
		// Example: doctor 7 and patient 42 on the first page give
		// ...doctorId=7&userId=42&type=1&size=10&id=&isYours=1. The page size is fixed at 10.
		String requestUrl = "http://doctor-api.example/api/ask/doctor/userQuestions?doctorId="
				+ AppPreferences.getInstance(this).getDoctorId() + "&userId=" + userId + "&type="
				+ questionType + "&size=" + 10 + "&id=" + lastQuestionId + "&isYours=1";
		LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
		QuestionListCallback callback = new QuestionListCallback(this, new FastJsonParser(),
				QuestionAction.class);

		RequestHelper.send(new RequestBuilder(method, requestUrl, callback));
	}

	void requestGroupUser() {
		HttpMethod method = HttpMethod.GET;
		// Fetches the patient record used to fill the header; FastJsonParser parses the reply into
		// a UserAction.
		String requestUrl = "http://doctor-api.example/api/group/doctor/getUser?doctorId="
				+ AppPreferences.getInstance(this).getDoctorId() + "&userId=" + userId;
		LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
		UserInfoCallback callback = new UserInfoCallback(this, new FastJsonParser(),
				UserAction.class);

		RequestHelper.send(new RequestBuilder(method, requestUrl, callback));
	}

}
