/*
 * Chrome client that dismisses the VedioVip activity's progressDialog3 once the page reports
 * progress 100; lower values leave the dialog showing.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class VideoProgressListener extends WebChromeClient {
    private final VedioVip activity;

    VideoProgressListener(VedioVip activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.progressDialog3.dismiss();
        }
    }
}
