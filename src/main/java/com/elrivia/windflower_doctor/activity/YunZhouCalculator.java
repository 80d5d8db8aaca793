/*
 * Shows the web page named by the "URL" extra under the title from the "TITLE" extra, with
 * JavaScript enabled. A loading dialog is shown before the page starts loading. Page events go to
 * YunZhouChromeClient and YunZhouWebClient, and the back button goes to YunZhouBackClickListener;
 * each of these is given this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.LoadingDialog;

public class YunZhouCalculator extends BaseActivity {
    private TextView titleView;
    private ImageButton backBtn;
    private WebView webView;
    private WebSettings webSettings;
    LoadingDialog loadingDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new YunZhouBackClickListener(this));
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.wv_calculator);
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText(getIntent().getStringExtra("TITLE"));
        loadingDialog = new LoadingDialog(this);
        // Shown before loadUrl so it is already visible while the first page loads.
        loadingDialog.show();
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webView.setWebChromeClient(new YunZhouChromeClient(this));
        webView.setHapticFeedbackEnabled(false);
        webView.setWebViewClient(new YunZhouWebClient(this));
        // Unlike WebActivity, no cookie is written here before loading.
        webView.loadUrl(getIntent().getStringExtra("URL"));

    }

    @Override
    protected void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.yunzhou_calculator;
    }
}
