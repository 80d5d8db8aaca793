/*
 * Shows the message center with two tabs, system messages and question messages, each backed by a
 * fragment kept in fragments. Clicking a tab hides the current fragment, adds or shows the chosen
 * one, then marks the tab selected. selectedTabView then decides which type the delete-all
 * confirmation names and which type clearMessages sets. Closing the activity broadcasts
 * SHOW_RED_ACTION to MainActivity's receiver.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment.MessageFragment;
import com.elrivia.windflower_doctor.fragment.NoticeFragment;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心界面
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener,
		ApiConstants {

	/**
	 * 返回按钮
	 */
	private ImageButton backButton;

	/**
	 * 标题文本
	 */
	private TextView titleView;

	private android.support.v4.app.FragmentManager fragmentManager = null;

	/**
	 * Index 0 is NoticeFragment for the system tab and index 1 is MessageFragment for the question
	 * tab; the list is filled once in initViews.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	private TextView deleteAllView;

	private String messagesUrl = "http://api.service.example/api/doctor/getMessages?doctorId="
			+ AppPreferences.getInstance(this).getDoctorId()
			+ "&message=1&size=10&type=1&appsecret=YOUR_APP_SECRET";

	TextView systemMessageTab;

	private TextView questionMessageTab;

	int messageType;

	private TextView placeholderText;

	private int selectedIndex;

	/**
	 * Only one tab is selected at a time: both are cleared before v is marked and stored.
	 */
	private void selectTab(View v) {
		systemMessageTab.setSelected(false);
		questionMessageTab.setSelected(false);

		v.setSelected(true);

		selectedTabView = v;

	}

	View selectedTabView;

	BaseFragment currentFragment;

	/**
	 * Fragments are hidden and shown rather than replaced, so each keeps its views and state after
	 * the first add.
	 */
	private void showFragment(BaseFragment fragment) {
		android.support.v4.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();

		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}

		if (!fragment.isAdded()) {
			transaction.add(R.id.layout,
					fragment);
		} else {
			transaction.show(fragment);
		}

		currentFragment = fragment;

		// commitAllowingStateLoss lets this run even after the state has been saved, at the cost
		// of losing the change if the activity is restored.
		transaction.commitAllowingStateLoss();

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		questionMessageTab.setOnClickListener(this);
		systemMessageTab.setOnClickListener(this);
		deleteAllView.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		fragmentManager = getSupportFragmentManager();
		titleView = (TextView) findViewById(R.id.textView);
		titleView.setText(getResources().getString(
				R.string.message_notification));

		backButton = (ImageButton) findViewById(R.id.back_btn);
		systemMessageTab = (TextView) findViewById(R.id.system_message);
		questionMessageTab = (TextView) findViewById(R.id.question_message);

		deleteAllView = (TextView) findViewById(R.id.tv_save);
		deleteAllView.setVisibility(View.VISIBLE);
		deleteAllView.setText(getResources().getString(R.string.delete_all));

		// Defaults to the question tab; the onClick call below sets the same value anyway.
		if (selectedTabView == null) {
			selectedTabView = questionMessageTab;
		}

		fragments.add(new NoticeFragment());
		fragments.add(new MessageFragment());

		// Shows the question tab first by running its click handler, which adds MessageFragment
		// and selects the tab.
		onClick(questionMessageTab);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.system_message:

			showFragment(fragments.get(0));

			selectTab(v);
			break;
		case R.id.question_message:

			showFragment(fragments.get(1));

			selectTab(v);

			break;
		// Delete-all asks for confirmation and names the selected tab's type;
		// MessageActivityListener receives the answer.
		case R.id.tv_save:
			// 当前选中的何种消息
			SureCancelPopup popup = new SureCancelPopup(
					(FragmentActivity) context, String.format(context
							.getResources().getString(
									R.string.sure_delete_all),
							selectedTabView == systemMessageTab ? context
									.getResources().getString(
											R.string.system_message) : context
									.getResources().getString(
											R.string.question_message)));

			popup.setCallback(new MessageActivityListener(this));

			popup.show();
		default:
			break;
		}

	}

	public void clearMessages() {

		// The system tab maps to type 1, the question tab to type 0.
		if (selectedTabView == systemMessageTab) {

			// 系统消息
			messageType = 1;
		} else {
			// 问题消息
			messageType = 0;
		}

		// The request goes to the application's request queue; the listeners receive the parsed
		// Msg or the error.
		String url = "http://api.service.example/api/doctor/clearMessage";

		// 1: POST
		MessageSendRequest request = new MessageSendRequest(this,
				1, url, Msg.class,
				new MessageSendResponseListener(this),
				new MessageSendErrorListener(this));

		SystemApplication.getInstance().addToRequestQueue(request);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Tells MainActivity's receiver that the message state may have changed.
		sendBroadcast(new Intent(MainActivity.SHOW_RED_ACTION));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message;
	}
}
