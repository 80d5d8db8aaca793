/*
 * Click listener that closes QrCodeActiviy by finishing it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class QrCodeCloseListener implements View.OnClickListener {
    final QrCodeActiviy activity;

    QrCodeCloseListener(QrCodeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
