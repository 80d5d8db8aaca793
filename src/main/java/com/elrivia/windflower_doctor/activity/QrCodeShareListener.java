/*
 * Share click that calls shareToWeixin with the activity's title and content. The fixed share-page
 * address has an id parameter set to the doctor ID stored in AppPreferences, read on each click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.storage.AppPreferences;

class QrCodeShareListener implements View.OnClickListener {
    final QrCodeActiviy activity;

    QrCodeShareListener(QrCodeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeixin(activity.shareTitle,
                activity.shareContent,
                "http://doctor-share.example/h5/doctor_detail_once?id="
                        + AppPreferences.getInstance(activity).getDoctorId());
    }
}
