/*
 * Shows the about screen: it reads the installed package's version, displays it and loads a
 * bundled HTML page into a WebView. Tapping the update row builds a GET URL that carries the local
 * versionCode and sends it through RequestHelper. An UpdateCheckCallback receives the response,
 * parsed by FastJsonParser into DoctorAction. The back button finishes the activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * 关于我们
 * 
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener, ApiConstants{

	private ImageButton backButton;
	private LinearLayout updateLayout;
	private TextView titleView;
	private TextView versionNameView;

	private PackageManager packageManager;
	/**
	 * Null until initViews fills it; both the version label and checkUpdate read from it.
	 */
	private PackageInfo packageInfo = null;

	private WebView webView;
	private WebSettings webSettings;

	final String contentType = "text/html";
	final String encoding = "utf-8";

	/**
	 * Deletes only when the path is an existing regular file, so a directory or missing path is
	 * left alone; the boolean result of delete is not checked.
	 */
	void deleteLocalFile(File file) {
		if (file.isFile() && file.exists()) {
			file.delete();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void initExtra() {
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		packageManager = this.getPackageManager();
		try {
			// Flag 0 asks for no extra package details; only versionName and versionCode are read
			// from the result.
			packageInfo = packageManager.getPackageInfo(this.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		titleView = (TextView) findViewById(R.id.textView);
		versionNameView = (TextView) findViewById(R.id.versions_name);
		titleView.setText("关于我们");// 标题
		// Prefixes the version name with V, so a versionName of 2.1.0 shows as V2.1.0.
		versionNameView.setText("V" + packageInfo.versionName);

		backButton = (ImageButton) findViewById(R.id.back_btn);
		updateLayout = (LinearLayout) findViewById(R.id.update_layout);

		webView = (WebView) findViewById(R.id.about_us_web);
		webSettings = webView.getSettings();
		// The SuppressLint annotation on this method silences the lint warning raised by enabling
		// JavaScript here.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLightTouchEnabled(true);
		webSettings.setSupportZoom(true);
		webView.setHapticFeedbackEnabled(false);

		webView.loadUrl("file:///android_asset/aboutus.html");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initListeners() {
		// Both clicks go to onClick, which switches on the view id to tell them apart.
		updateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.update_layout:
			checkUpdate();
			break;
		}

	}

	// 检查更新
		void checkUpdate() {
			HttpMethod method = HttpMethod.GET;
			
			// Concatenating with an empty string turns the int versionCode into text, so 12
			// becomes "12". It is appended as appVersion and also handed to the callback.
			String localVersion = packageInfo.versionCode + "";
			String url = "https://api2.ask.clinic.example/api/doctor/versions/update?appsecret=YOUR_APP_SECRET&appType=0&appKey=0&appVersion=" + localVersion;
			// 日志中隐藏 appsecret
			LogUtils.e("requestUrl>>>>>>>>>" + url.replaceAll("appsecret=[^&]*", "appsecret=***"));
			// The callback is given the parser and DoctorAction.class as the type to build from
			// the response body.
			UpdateCheckCallback callback = new UpdateCheckCallback(this, new FastJsonParser(),
					DoctorAction.class,localVersion);
			RequestBuilder request = new RequestBuilder(method, url, callback);
			// Sending returns at once; any result reaches this activity only through the callback.
			RequestHelper.send(request);
		}

}
