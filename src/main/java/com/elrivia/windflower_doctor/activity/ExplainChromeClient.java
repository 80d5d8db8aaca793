/*
 * Watches page-load progress in the explanation WebView and closes the owning screen's loading
 * dialog once progress reaches 100, when the page has finished loading.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExplainChromeClient extends WebChromeClient {

    private final InviteExplain explain;

    ExplainChromeClient(final InviteExplain explain) {
        this.explain = explain;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            explain.loadingDialog.dismiss();
        }
    }
}
