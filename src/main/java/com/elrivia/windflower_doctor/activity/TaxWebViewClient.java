/*
 * Keeps link navigation inside the same WebView instead of handing links elsewhere.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TaxWebViewClient extends WebViewClient {

    final TaxActivity activity;

    TaxWebViewClient(TaxActivity taxActivity) {
        this.activity = taxActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the load was handled here, after loadUrl has already
        // started it in place.
        return true;
    }
}
