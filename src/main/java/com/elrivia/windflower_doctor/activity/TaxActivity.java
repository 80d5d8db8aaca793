/*
 * Shows a web page explaining the income tax on labor remuneration, with a fixed title and a back
 * button. initViews shows a loading dialog, binds the annotated views through ButterKnife, sets up
 * the WebView and starts loading. The back button's listener and both web clients receive the
 * activity.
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

/**
 * 劳务报酬所得税说明界面
 */
public class TaxActivity extends BaseActivity {

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.wv_tax)
    WebView wvTax;

    /**
     * Shown when initViews begins; no code in this class dismisses it.
     */
    LoadingDialog loadingDialog;
    private WebSettings webSettings;

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new TaxCloseClickListener(this));
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Must run before textView or wvTax are used, because those fields are null until the
        // binder fills them.
        ButterKnife.bind(this);
        textView.setText("劳务报酬所得税说明");

        this.webSettings = this.wvTax.getSettings();
        this.webSettings.setJavaScriptEnabled(true);
        // Zooming stays supported, but the built-in on-screen zoom controls are turned off.
        this.webSettings.setBuiltInZoomControls(false);
        this.webSettings.setLightTouchEnabled(true);
        this.webSettings.setSupportZoom(true);

        this.wvTax.setWebChromeClient(new TaxWebChromeClient(this));
        this.wvTax.setHapticFeedbackEnabled(false);
        this.wvTax.setWebViewClient(new TaxWebViewClient(this));
        this.wvTax.loadUrl("http://doctor.file.upload.medhost.example/files/med_ask/medappxy/xy_lwbcsds.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax;
    }

}
