/*
 * Shows the doctor agreement page in a WebView with JavaScript and zoom enabled, and without the
 * native zoom controls. initViews starts loading the page URL and attaches
 * DoctorAgreementChromeClient, which receives this activity. The back button closes through
 * DoctorAgreementCloseListener. onStart shows loadingDialog8 whenever the page has not finished
 * loading, and onDestroy dismisses it.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.LoadingDialog;

public class DoctorAgreement extends BaseActivity {
    
    private TextView                 titleTextView;      // 标题
    private ImageButton              backButton;         // title里关闭按钮
    private WebView                  webView;            // 协议内容
    private WebSettings              webSettings;
    LoadingDialog                    loadingDialog8;
    /**
     * The single page this screen loads, passed to loadUrl in initViews.
     */
    private static final String URL = "http://www.agreement-site.example/news/5775ed2ff6c695634830dfc6";

    @Override
    public int getLayoutId() {
        return R.layout.docagreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        loadingDialog8 = new LoadingDialog(this);
        titleTextView = (TextView) findViewById(R.id.textView);
        titleTextView.setText("医生协议");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        
        webView = (WebView) findViewById(R.id.wv_docAgreement_content);
        webSettings = webView.getSettings();
        // 使能javascript
        webSettings.setJavaScriptEnabled(true);
        // 隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // The chrome client is given this activity, so it can reach the activity's state, such as
        // loadingDialog8.
        webView.setWebChromeClient(new DoctorAgreementChromeClient(this));
        webView.setHapticFeedbackEnabled(false);
        
        webView.loadUrl(URL);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new DoctorAgreementCloseListener(this));
    }

    @Override
    protected void initExtra() {

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog8 != null) {
            loadingDialog8.dismiss();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so loading has already begun. The dialog shows on each
        // start until the progress reaches 100.
        if (webView.getProgress() < 100) {
            loadingDialog8.show();
        }
    }

}
