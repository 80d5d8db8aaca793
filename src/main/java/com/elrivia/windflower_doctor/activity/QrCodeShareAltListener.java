/*
 * Share click that calls shareToWeixinCircle with the activity's shareTitle and shareContent. The
 * fixed share-page address ends with the doctor ID read from AppPreferences on each click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.storage.AppPreferences;

class QrCodeShareAltListener implements View.OnClickListener {
    final QrCodeActiviy activity;

    QrCodeShareAltListener(QrCodeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeixinCircle(activity.shareTitle,
                activity.shareContent,
                "http://doctor-share.example/h5/doctor_detail_once?id="
                        + AppPreferences.getInstance(activity).getDoctorId());
    }
}
