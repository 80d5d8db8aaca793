/*
 * Keeps link clicks inside the WebView: each URL is loaded into the same view, and returning true
 * stops the system from handling it elsewhere.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnceAskWebViewClient extends WebViewClient {
    final OnceAskActivity activity;

    OnceAskWebViewClient(OnceAskActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str){
        view.loadUrl(str);
        return true;
    }
}
