/*
 * Hosts a WebView that loads the "url" extra and shows the "title" extra. JavaScript is on, and
 * this activity is exposed to page scripts as "point". Before loading, syncCookie writes a
 * login-flag cookie from the stored user name unless one is already present for that URL. A
 * REQUEST_FILE_CHOOSER result that arrives while filePathCallback is set is delivered to that
 * callback as a URI or null, and the callback is then cleared. The hardware back key steps back
 * through the page history and finishes the activity only when there is no history left.
 */
package com.elrivia.windflower_doctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;

import java.io.File;

public class WebActivity extends BaseActivity {
    private static final int REQUEST_FILE_CHOOSER = 1;
    private WebView webView;
    private WebSettings webSettings;
    private TextView titleView;
    private ImageButton backBtn;
    private ImageButton closeBtn;
    LoadingDialog loadingDialog;

    /**
     * Leaves the cookies untouched when the existing cookie string for the URL already contains
     * the login-flag name. Otherwise it sets the flag to the user name with domain and path "/"
     * and then syncs. Any exception is only logged, so the page still loads without the cookie.
     */
    private void syncCookie(Context context, String url) {
        try {
            Logger.log("Nat: webView.syncCookie.url", url);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Logger.log("Nat: webView.syncCookieOutter.oldCookie", oldCookie);
                if (oldCookie.contains("qns__user_login_flag")){
                   return;
                }
            }

            StringBuilder sbCookie = new StringBuilder();
            // For a stored user name "abc" this yields "qns__user_login_flag=abc", to which the
            // domain and path attributes are appended.
            String hasLoginCookie = String.format("qns__user_login_flag=%s", AppPreferences.getInstance(context).getUserName());
            sbCookie.append(hasLoginCookie);
            String cookieValue = sbCookie.toString()+ String.format(";domain=%s", ".medapp.example")
                   + String.format(";path=%s", "/");
            Logger.log("===cookieValue===" + cookieValue);
            cookieManager.setCookie(url, cookieValue);
            // Flushes the cookie store so the page request made right after this call can carry
            // the new cookie.
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            Logger.log("===newCookie===" + newCookie);
            if (newCookie != null) {
                Logger.log("Nat: webView.syncCookie.newCookie", newCookie);
            }
        } catch (Exception e) {
            Logger.log("Nat: webView.syncCookie failed", e.toString());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new WebReloadClickListener(this));
        closeBtn.setOnClickListener(new WebCloseClickListener(this));
    }

    @Override
    protected void initViews() {
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        String url=intent.getStringExtra("url");
        loadingDialog=new LoadingDialog(this);
        titleView= (TextView)findViewById(R.id.textView);
        backBtn= (ImageButton)findViewById(R.id.back_btn);
        webView= (WebView)findViewById(R.id.webView);
        // The orenge_btn slot is reused as the close button: it gets the cancel icon and is made
        // visible.
        closeBtn= (ImageButton)findViewById(R.id.orenge_btn);
        closeBtn.setImageResource(R.drawable.cancle_tools);
        closeBtn.setVisibility(View.VISIBLE);
        webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebFileChooserClient(this));
        webView.setHapticFeedbackEnabled(false);
        // Page scripts reach this object as point. Only methods marked @JavascriptInterface, such
        // as pointDivisionClick, can be called from them.
        webView.addJavascriptInterface(this,"point");
        Logger.log("==ua==" + webView.getSettings().getUserAgentString());
        // The cookie is written before loadUrl so that the very first request already carries it.
        syncCookie(context, url);
        Logger.log("==url==" + url);
        webView.loadUrl(url);
        titleView.setText(title);
    }

    /**
     * Path of an image file, read in onActivityResult when the result comes back OK with no
     * Intent.
     */
    private String imagePath = null;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // A URI is taken from the picker only when the result is OK and an Intent came back. A
            // cancelled result gives null.
            Uri uri = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;

            // A camera-style result returns OK with no Intent, so the code falls back to the file
            // at imagePath. The media scan broadcast makes that file visible to other apps.
            if (uri == null && data == null && resultCode == Activity.RESULT_OK && imagePath != null) {
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    uri = Uri.fromFile(imageFile);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(mediaScanIntent);
                }
            }
            // The callback is answered even with null so the WebView is not left waiting. It is
            // then cleared, so a later result with the same request code is ignored.
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        }
    }

    ValueCallback<Uri> filePathCallback;

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        // The clients are detached before destroy so no callback reaches the finishing activity.
        // webView is nulled, which is why onPause checks for null.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back-key ACTION_DOWN, with no repeat, is consumed. Key-up and every other
        // key event go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 捕获返回键：网页能后退则后退，否则关闭当前页面
            goBack();
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }


    /**
     * 返回键操作
     */
    void goBack() {
        // 如果有上一个网页，返回上一个网页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 进入积分专区专区
     */
    @JavascriptInterface
    public void pointDivisionClick(){
        // Called from page script as point.pointDivisionClick(). It opens IntegralZoneActivity.
        startActivity(new Intent(this,IntegralZoneActivity.class));
    }
}
