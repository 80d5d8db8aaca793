/*
 * Change-password screen. It finds its views by id, shows the save text and wires back and save to
 * listeners that receive this activity. `submitChangePassword` posts the doctor id from
 * preferences, the trimmed old and new passwords, and an app secret parameter. The response is
 * parsed into a `DoctorAction` and handled by `PasswordChangeCallback`. Leaving the screen hides
 * the soft keyboard.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class PasswordActivity extends BaseActivity {

	private TextView titleText;
	private TextView saveText;
	private ImageView backButton;
	
	/**
	 * Package-private, so classes in this package that hold this activity can read the entered
	 * text.
	 */
	EditText oldPwdEdit;
	EditText newPwdEdit;
	/**
	 * This field is not read inside this class; `submitChangePassword` sends only the old and new
	 * values.
	 */
	EditText confirmPwdEdit;

	@Override
	public int getLayoutId() {
		return R.layout.change_password;
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.textView);
		saveText = (TextView) findViewById(R.id.tv_save);
		// The save text is made visible here because the submit listener is attached to it.
		saveText.setVisibility(View.VISIBLE);
		titleText.setText("修改密码");
		backButton = (ImageView) findViewById(R.id.back_btn);
		
		newPwdEdit = (EditText)findViewById(R.id.et_new);
		oldPwdEdit = (EditText)findViewById(R.id.et_old);
		confirmPwdEdit = (EditText)findViewById(R.id.et_renew);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new PasswordFinishListener(this));
		saveText.setOnClickListener(new PasswordSubmitListener(this));
	}

	@Override
	protected void initExtra() {

	}
	
	/**
	 * Trimming means leading or trailing spaces typed by the user are never sent as part of either
	 * password.
	 */
	final void submitChangePassword(){
		HttpMethod httpMethod = HttpRequest.HttpMethod.POST;
		PasswordChangeCallback callback = new PasswordChangeCallback(this,new FastJsonParser(),DoctorAction.class);
		String url = "https://www.doctorapp.example/api/user/modify_old_pwd";
		RequestBuilder builder = new RequestBuilder(httpMethod,url,callback);
		// The account id is read from stored preferences, not from the form, so a doctor id must
		// already be saved.
		builder.putBodyParam("account_id", AppPreferences.getInstance(this).getDoctorId());
		builder.putBodyParam("oldpwd",  oldPwdEdit.getText().toString().trim());
		builder.putBodyParam("newpwd",  newPwdEdit.getText().toString().trim());
		builder.putBodyParam("appsecret",  "YOUR_APP_SECRET");
		RequestHelper.send(builder);
		
		
	}
	@Override
	protected void onStop() {
		// The decor view's token is used, so the keyboard is hidden whichever field held focus;
		// `HIDE_NOT_ALWAYS` leaves a keyboard the user opened explicitly.
		super.onStop();
		// 关闭软键盘
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	
}
