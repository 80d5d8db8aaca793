/*
 * WebView client that loads every requested URL in the same WebView and returns true, so links
 * stay inside the in-app view.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkOpenWebViewClient extends WebViewClient {
    private final VedioVip activity;

    LinkOpenWebViewClient(VedioVip activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
