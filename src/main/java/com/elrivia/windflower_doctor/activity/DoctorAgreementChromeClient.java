/*
 * Closes the agreement screen's loading dialog once its web page reports full load progress.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DoctorAgreementChromeClient extends WebChromeClient {
    final DoctorAgreement activity;

    DoctorAgreementChromeClient(DoctorAgreement activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress values below 100 are ignored, so the dialog stays until the page completes.
        if (newProgress == 100) {
            activity.loadingDialog8.dismiss();
        }
    }
}
