/*
 * WebView client for the income web screen that ties the activity's loading dialog to page loads,
 * showing it when a page starts and dismissing it when the page finishes.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IncomeWebViewClient extends WebViewClient {
    final MyInComeWebActivity activity;

    IncomeWebViewClient(MyInComeWebActivity myInComeWebActivity) {
        this.activity = myInComeWebActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.activity.loadingDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Every link is loaded into the activity's own WebView and true is returned, so navigation
        // stays inside this screen.
        this.activity.webView.loadUrl(str);
        return true;
    }
}
