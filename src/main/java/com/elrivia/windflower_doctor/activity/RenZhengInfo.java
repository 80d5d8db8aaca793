/*
 * Shows the logged-in doctor's verification details. initViews binds the text and image views.
 * initExtra calls loadVerifyInfo, which sends a GET whose response is parsed into VerifyAction for
 * VerifyInfoCallback. showVerifyInfo fills the bound views from a VerifyBean, and the edit button
 * goes through VerifyEditClickListener.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.VerifyAction;
import com.elrivia.windflower_doctor.entity.VerifyBean;
import com.elrivia.windflower_doctor.enums.SexStatus;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 认证信息: shows the doctor's submitted verification info; the edit button reopens the form.
 */
public class RenZhengInfo extends BaseActivity implements ApiConstants {

	private TextView titleView;
	private ImageButton backButton;
	private TextView editButton;
	private TextView nameText;
	private TextView sexText;
	private TextView hospitalText;
	private TextView departmentText;
	private TextView positionText;
	private TextView phoneText;
	private ImageView certificateImage;

	VerifyBean verifyBean;

	@Override
	public int getLayoutId() {
		return R.layout.renzhenginfo;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initExtra() {
		// The request starts here, not in initData. showVerifyInfo writes to the views bound in
		// initViews, so those views must be bound before any result is shown.
		loadVerifyInfo();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.textView);
		titleView.setText("认证信息");
		backButton = (ImageButton) findViewById(R.id.back_btn);
		editButton = (TextView) findViewById(R.id.update);
		nameText = (TextView) findViewById(R.id.true_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		hospitalText = (TextView) findViewById(R.id.tv_hospital);
		departmentText = (TextView) findViewById(R.id.department_name);
		positionText = (TextView) findViewById(R.id.tv_zhicheng);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		certificateImage = (ImageView) findViewById(R.id.iv_img);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new InfoBackClickListener(this));
		editButton.setOnClickListener(new VerifyEditClickListener(this));
	}

	/**
	 * Loads the stored verification info of the logged-in doctor.
	 */
	void loadVerifyInfo() {
		String url = "http://consult.clinic.example/api/doctor/getAuthenticationInfo";
		VerifyInfoCallback callback = new VerifyInfoCallback(this, new FastJsonParser(), VerifyAction.class);
		RequestBuilder builder = new RequestBuilder(HttpMethod.GET, url, callback);
		// The account id comes from the stored doctor record, so loadDoctor() and its doctor field
		// must both be non-null when this screen opens.
		builder.putQueryParam("account_id", AppPreferences.getInstance(this).loadDoctor().doctor.accountId);
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		RequestHelper.send(builder);
	}

	void showVerifyInfo(VerifyBean bean) {
		nameText.setText(bean.name);
		// The stored sex code is turned into display text by SexStatus.getType, not shown raw.
		sexText.setText(SexStatus.getType(bean.sexy));
		hospitalText.setText(bean.hospital);
		departmentText.setText(bean.depart_str);
		positionText.setText(bean.level);
		// A null second phone leaves the text the layout gave the view.
		if (bean.telephone2 != null) {
			phoneText.setText(bean.telephone2);
		}
		// The certificate view becomes visible only for a non-empty image URL. For null or "", its
		// visibility stays as the layout set it.
		if (bean.job_verfiy_img != null && bean.job_verfiy_img.length() > 0) {
			certificateImage.setVisibility(View.VISIBLE);
			SystemApplication.getInstance().imageLoader.displayImage(bean.job_verfiy_img, certificateImage);
		}
	}
}
