/*
 * Shows a fixed web page inside a WebView under the title "本月首问". A loading dialog is shown first,
 * the WebView is configured, and chrome and page clients that each receive this activity are
 * attached before the page is loaded. The back button gets its own close listener.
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

public class OnceAskActivity extends BaseActivity {

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.wv_onceAsk)
    WebView wvOnceAsk;
    private WebSettings webSettings;
    /**
     * Package-private, so classes in this package that are handed this activity, such as the web
     * clients, can reach the dialog.
     */
    LoadingDialog loadingDialog15;

    @Override
    public int getLayoutId() {
        return R.layout.once_ask;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        loadingDialog15 = new LoadingDialog(this);
        // The dialog is shown before loading starts, so it covers the whole page load.
        loadingDialog15.show();
        textView.setText("本月首问");
        webSettings = wvOnceAsk.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom stays supported through `setSupportZoom(true)`, while the on-screen zoom
        // buttons are hidden.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(true);
        wvOnceAsk.setWebChromeClient(new OnceAskWebChromeClient(this));
        wvOnceAsk.setHapticFeedbackEnabled(false);
        // Clients are attached before `loadUrl`, so they receive the first page's events.
        wvOnceAsk.setWebViewClient(new OnceAskWebViewClient(this));
        wvOnceAsk.loadUrl("http://www.doctorapp.example/news/5775ed8df6c695634830dfce");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new OnceAskCloseListener(this));
    }

    @Override
    protected void initExtra() {

    }


}
