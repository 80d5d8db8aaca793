/*
 * Chrome client that dismisses the activity's loadingDialog15 once page progress reaches 100;
 * lower progress values leave the dialog showing.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OnceAskWebChromeClient extends WebChromeClient {
    final OnceAskActivity activity;

    OnceAskWebChromeClient(OnceAskActivity onceAskActivity) {
        this.activity = onceAskActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (i == 100) {
            this.activity.loadingDialog15.dismiss();
        }
    }
}
