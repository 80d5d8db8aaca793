/*
 * WebViewClient that opens the activity's loading dialog when a page starts and closes it when the
 * page finishes, and keeps link navigation inside this WebView.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebActivity activity;

    WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs that contain "tel:" anywhere are not loaded; any other URL is loaded in this same
        // view.
        if (url.indexOf("tel:") < 0) {
            view.loadUrl(url);
        }
        // Returning true in every case tells the WebView this client handled the URL itself.
        return true;
    }
}
