/*
 * Shows an explanatory web page in a WebView, with a loading dialog shown as the screen starts.
 * The views come from ButterKnife binding in initViews. Page progress and link handling are handed
 * to VideoProgressListener and LinkOpenWebViewClient, both of which receive this activity.
 * initListeners uses backBtn, so the binding in initViews has to run before it.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.LoadingDialog;

public class VedioVip extends BaseActivity{

	@Bind(R.id.textView)
	TextView textView;
	@Bind(R.id.back_btn)
	ImageButton backBtn;

	@Bind(R.id. wv_wetherevip)
	WebView wvWetherevip;
	private WebSettings webSettings;
	LoadingDialog progressDialog3;
	@Override
	protected void initExtra() {

	}
	@Override
	protected void initListeners() {
		backBtn.setOnClickListener(new VedioVipCloseListener(this));
	}
	@Override
	protected void initViews() {
		ButterKnife.bind(this);
		progressDialog3 = new LoadingDialog(this);
		// The dialog is shown before the page starts loading, and nothing in this class dismisses
		// it; the listeners given this activity are the only other holders of a reference.
		progressDialog3.show();
		ButterKnife.bind(this);
		textView.setText("视频VIP说明");
		webSettings = wvWetherevip.getSettings();
		// JavaScript is enabled so that scripts in the loaded page can run.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLightTouchEnabled(true);
		webSettings.setSupportZoom(true);
		wvWetherevip.setWebChromeClient(new VideoProgressListener(this));//进度监听
		wvWetherevip.setHapticFeedbackEnabled(false);
		wvWetherevip.setWebViewClient(new LinkOpenWebViewClient(this));
		wvWetherevip.loadUrl("http://news.hospital.example/news/5775ee68f6c695634830dfda");
	}
	@Override
	protected void initData(Bundle extras) {

	}
	@Override
	public int getLayoutId() {
		return R.layout.video_vip;
	}

}
