/*
 * Dismisses the activity's loading dialog once the WebView reports that a page has fully loaded.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TaxWebChromeClient extends WebChromeClient {

    final TaxActivity activity;

    TaxWebChromeClient(TaxActivity taxActivity) {
        this.activity = taxActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress runs from 0 to 100, so earlier values leave the dialog showing.
        if (progress == 100) {
            activity.loadingDialog.dismiss();
        }
    }
}
