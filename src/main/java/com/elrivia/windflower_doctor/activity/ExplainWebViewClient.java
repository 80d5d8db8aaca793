/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into that view, and
 * returning true stops the system from opening it anywhere else.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExplainWebViewClient extends WebViewClient {

    private final InviteExplain explain;

    ExplainWebViewClient(final InviteExplain explain) {
        this.explain = explain;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
