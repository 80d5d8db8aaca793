/*
 * Shows the invite explanation page in a WebView under a fixed title, with the fields bound by
 * ButterKnife. A loading dialog is shown before the page loads, and the chrome and page clients
 * both receive this activity. The back button's listener also receives this activity.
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

public class InviteExplain extends BaseActivity {

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.wv_explain)
    WebView wvExplain;
    private WebSettings webSettings;
    LoadingDialog loadingDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new InviteBackClickListener(this));
    }


    @Override
    protected void initViews() {
        // Binding has to happen before any bound field is used, both here and in initListeners
        // with backBtn.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // The dialog opens before the load starts; nothing in this class dismisses it.
        loadingDialog.show();
        textView.setText("邀请说明");
        webSettings = wvExplain.getSettings();
        // JavaScript is turned on for the loaded page; built-in zoom controls and haptic feedback
        // are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(true);
        wvExplain.setWebChromeClient(new ExplainChromeClient(this));
        wvExplain.setHapticFeedbackEnabled(false);
        wvExplain.setWebViewClient(new ExplainWebViewClient(this));
        wvExplain.loadUrl("http://www.health-site.example/news/5775e851f6c695634830df8a");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_explain;
    }
}
