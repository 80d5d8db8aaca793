/*
 * Shows the doctor's user groups in a list and manages its edit mode. findViews builds the dialogs
 * and adapter, initListeners wires the retry and monthly-total listeners, and onResume reloads the
 * groups each time the fragment resumes. Group data arrives through GroupLoadCallback, and the
 * package-private fields are written by that callback and by the add, delete and rename tasks.
 */
package com.elrivia.windflower_doctor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.adapter.UserGroupAdapter;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class UserControlFragment extends BaseFragment implements ApiConstants {

	/**
	 * Latest group list from the server, assigned by GroupLoadCallback and then passed to the
	 * adapter.
	 */
	List<UserControlBeen> userGroups;
	RelativeLayout noWifiLayout;
	private Button tryAgainButton;
	ListView listView;
	UserGroupAdapter adapter;
	/**
	 * Dialog that the add, rename and delete tasks dismiss or cancel when they finish.
	 */
	Dialog loadingDialog;
	LoadingDialog loadingView2;
	TextView titleText;
	TextView monthlyTotalText;
	private AppPreferences doctorInfo;
	private ImageView editButton;

	@Override
	public void onResume() {
		super.onResume();
		loadUserGroups();
		// Edit mode is turned off and the button image restored on every resume, so the list
		// reopens in view mode.
		adapter.setEditMode(false);
		editButton.setImageResource(R.drawable.edit_button);

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		tryAgainButton.setOnClickListener(new TryAgainListener(this));

		monthlyTotalText.setOnClickListener(new AddUserListener(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 加载视图
		View view = inflater
				.inflate(R.layout.user_control, container, false);
		return view;
	}

	/**
	 * 加载用户分组
	 */
	void loadUserGroups() {
		// Sends a GET for all groups of the stored doctor id, and each call handles its response
		// with a new GroupLoadCallback.
		RequestBuilder builder = new RequestBuilder(HttpMethod.GET,
				"https://api2.host.example/api/group/doctor/getAll",
				new GroupLoadCallback(this, new FastJsonParser(), UserControlBeen.class));
		builder.putQueryParam("doctorId", AppPreferences.getInstance(getActivity())
				.getDoctorId());
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		RequestHelper.send(builder);
	}

	@Override
	protected void findViews(View view) {
		doctorInfo = AppPreferences.getInstance(getActivity());
		// 加载dialog
		loadingView2 = new LoadingDialog(getActivity());
		tryAgainButton = (Button) view.findViewById(R.id.try_again);
		noWifiLayout = (RelativeLayout) view.findViewById(R.id.nowifi_layout);
		listView = (ListView) view
				.findViewById(R.id.user_control__listView);
		// The title text and edit button are looked up in the host activity's layout rather than
		// in this fragment's view.
		titleText = (TextView) getActivity().findViewById(R.id.text_title);

		// 重新加载用户分组dialog
		loadingDialog = new Dialog(getActivity());
		loadingDialog.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		editButton = (ImageView) getActivity().findViewById(R.id.right_img);
		editButton.setImageResource(R.drawable.edit_button);
		adapter = new UserGroupAdapter(getActivity(), editButton);

		monthlyTotalText = (TextView) view.findViewById(R.id.month_text);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	/**
	 * With no adapter a network toast appears, and with exactly one row the button keeps the edit
	 * image and the mode is unchanged; otherwise the mode flips and the image switches between
	 * edit and finish.
	 */
	public void toggleEdit() {
		if (adapter == null) {
			editButton.setImageResource(R.drawable.edit_button);
			Toast.makeText(getActivity(), "暂无网络连接", Toast.LENGTH_SHORT).show();
		} else if (adapter.getCount() == 1) {
			editButton.setImageResource(R.drawable.edit_button);
		} else if (adapter.isEditMode()) {
			adapter.setEditMode(false);
			editButton.setImageResource(R.drawable.edit_button);
		} else {
			adapter.setEditMode(true);
			editButton.setImageResource(R.drawable.finish);
		}

	}
}
