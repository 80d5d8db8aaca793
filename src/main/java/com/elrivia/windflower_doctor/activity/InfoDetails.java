/*
 * Shows one doctor notification passed in through the intent and tells the server it has been
 * read. initViews sets the type label and the content from the extras, then posts the message id
 * through markMessageRead. MsgCallback, given this activity, handles the reply as a Msg.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

public class InfoDetails extends BaseActivity implements ApiConstants {
	private ImageView backButton;

	private TextView titleView, typeView, contentView, warnView;
	LoadingDialog loadingDialog12;
	private Context context2;
	private RelativeLayout rootLayout;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initExtra() {
	}

	@Override
	protected void initListeners() {
		// Closing goes through a separate listener object that holds this activity.
		backButton.setOnClickListener(new InfoDetailsCloseListener(this));

	}

	@Override
	protected void initViews() {
		loadingDialog12 = new LoadingDialog(this);
		typeView = (TextView) findViewById(R.id.tv_msgType);
		contentView = (TextView) findViewById(R.id.tv_msgContent);
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleView=(TextView)findViewById(R.id.textView);
		titleView.setText("通知详情");
		warnView = (TextView) findViewById(R.id.tv_warnMsg);

		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		Logger.print("=====type====" + type);
		// Only the type values "1", "2" and "3" set a label. Any other value, or a missing extra,
		// leaves typeView as the layout defines it.
		if ("1".equals(type)) {
			typeView.setText("申请包月服务通知");
		} else if ("2".equals(type)) {
			typeView.setText("申请退款通知");
		} else if ("3".equals(type)) {
			typeView.setText("其他通知");
		}
		String _id = intent.getStringExtra("id");
		String content = intent.getStringExtra("content");
		contentView.setText(content);
		markMessageRead(_id);

	}

	/**
	 * Sends the id as a query parameter of a POST to the read endpoint, passed on exactly as
	 * received, including null when the extra is absent. FastJsonParser turns the reply into a
	 * Msg.
	 */
	void markMessageRead(String _id) {
		HttpMethod method = HttpMethod.POST;
		String requestUrl = "http://doctor-api.example/api/doctor/readMessages";
		LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
		MsgCallback callback = new MsgCallback(this, new FastJsonParser(), Msg.class);
		RequestBuilder builder = new RequestBuilder(method, requestUrl, callback);
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		builder.putQueryParam("id", _id);
		LogUtils.e("=======_id======" + _id);
		RequestHelper.send(builder);
	}

	@Override
	public int getLayoutId() {

		return R.layout.infodetails;
	}
}
