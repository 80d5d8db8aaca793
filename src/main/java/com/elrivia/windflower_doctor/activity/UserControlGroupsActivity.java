/*
 * Shows the doctor's patient groups in a list and lets the user switch the list adapter in and out
 * of an edit mode. initViews looks up the views, builds the adapter around the right-hand icon and
 * starts loadGroups. loadGroups sends a GET request whose reply goes to a callback bound to this
 * activity, not back to the caller. initListeners dereferences tryAgainBtn, monthText and
 * footView, which stay null until initViews has assigned them. Two toggles exist: onClick flips
 * the text label between the edit and done strings, while toggleEditState flips the adapter and
 * swaps the icon image.
 */
package com.elrivia.windflower_doctor.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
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
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class UserControlGroupsActivity extends BaseActivity implements View.OnClickListener,ApiConstants{

	@Override
	protected void initExtra() {
		
	}

	List<UserControlBeen> groups;
	UserGroupAdapter groupAdapter;
	ListView listView;
	Dialog loadingDialog25;
	private ImageView editIcon; // 编辑的按钮
	private ImageView backBtn;
	private View footView;
	private TextView editToggleText;
	private TextView titleText;
	AppPreferences userManager;
	@Override
	protected void initListeners() {
		tryAgainBtn.setOnClickListener(new UserControlGroupsRefreshClickListener(this));
		monthText.setOnClickListener(new UserControlGroupsOpenClickListener(this));
		footView.setOnClickListener(new GroupAddDialogListener(this));
	}

	LoadingDialog progressDialog2;
	TextView monthText;
	private Button tryAgainBtn;

	RelativeLayout noWifiLayout;
	
	@Override
	protected void initViews() {
		userManager = AppPreferences.getInstance(this);
		progressDialog2 = new LoadingDialog(this);
		tryAgainBtn = (Button) findViewById(R.id.try_again);
        noWifiLayout = (RelativeLayout) findViewById(R.id.nowifi_layout);
		footView = findViewById(R.id.foot_view);
		listView = (ListView) findViewById(R.id.user_control__listView);
		editToggleText = (TextView) findViewById(R.id.screen);
		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("患者管理");
		backBtn = (ImageView) findViewById(R.id.back_btn);
		editToggleText.setText(getResources().getString(R.string.edit));
		// The dialog's window gets a transparent background and the no-title feature here, but
		// nothing in this class shows it.
		loadingDialog25 = new Dialog(this);
		loadingDialog25.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		loadingDialog25.requestWindowFeature(Window.FEATURE_NO_TITLE);
		editIcon = (ImageView) findViewById(R.id.right_img);
		// The adapter receives the same icon view that toggleEditState later changes between the
		// edit and finish images.
		groupAdapter = new UserGroupAdapter(this,editIcon);
		monthText = (TextView) findViewById(R.id.month_text);
		backBtn.setOnClickListener(new CloseActivityListener(this));

		editToggleText.setOnClickListener(this);
		// The groups request starts as soon as the views exist, and its result arrives later in
		// UserControlGroupsCallback.
		loadGroups();
	}

	@Override
	protected void initData(Bundle extras) {
		
	}

	@Override
	public void onClick(View v) {
				switch(v.getId()){
				case R.id.screen :
					// Edit mode turns on only when the adapter has at least one row and the label
					// currently reads the edit string. Turning it off needs only the done label.
					// For example, with 0 rows and the label showing edit, a tap does nothing.
					if (groupAdapter!=null && groupAdapter.getCount()>0 && editToggleText.getText().toString().
							equals(getResources().getString(R.string.edit))) {
						groupAdapter.setEditMode(true);
						editToggleText.setText(getResources().getString(R.string.done));
						
					}
					else if(groupAdapter!=null && editToggleText.getText().toString()
							.equals(getResources().getString(R.string.done))) {
						groupAdapter.setEditMode(false);
						editToggleText.setText(getResources().getString(R.string.edit));
					}
					break;
				}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();

	}

	/**
	 * A null adapter resets the icon and shows a toast. Exactly one row resets the icon without
	 * touching the mode. Otherwise the mode flips: with 3 rows and edit mode off, the mode becomes
	 * true and the icon becomes the finish image.
	 */
	public void toggleEditState() {
		if (groupAdapter == null) {
			editIcon.setImageResource(R.drawable.edit_button);
			Toast.makeText(this, "暂无网络连接", Toast.LENGTH_SHORT).show();
		} else if (groupAdapter.getCount() == 1) {
			editIcon.setImageResource(R.drawable.edit_button);
		} else if (groupAdapter.isEditMode()) {
			groupAdapter.setEditMode(false);
			editIcon.setImageResource(R.drawable.edit_button);
		} else {
			groupAdapter.setEditMode(true);
			editIcon.setImageResource(R.drawable.finish);
		}
	}


	void loadGroups() {
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
		// FastJsonParser turns the reply into UserControlBeen inside the callback, which also
		// holds this activity to update it.
		UserControlGroupsCallback callback = new UserControlGroupsCallback(this,new FastJsonParser(),UserControlBeen.class);
		RequestBuilder builder = new RequestBuilder(method, "http://consult.clinic.example/api/group/doctor/getAll", callback);
		// The doctor id comes from the stored preferences; the app secret travels beside it as a
		// second query parameter.
		builder.putQueryParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		RequestHelper.send(builder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.user_control;

	}
}
