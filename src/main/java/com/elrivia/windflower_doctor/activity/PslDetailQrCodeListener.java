/*
 * Opens QrCodeActiviy from the detail screen, passing doctorNickname as name, doctorPhone as img
 * and avatarUrl as imgurl. These values are read at click time, as last stored on the activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class PslDetailQrCodeListener implements View.OnClickListener {
    final PslDetailActivity activity;

    PslDetailQrCodeListener(PslDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                QrCodeActiviy.class);
        intent.putExtra("name", activity.doctorNickname);
        intent.putExtra("img", activity.doctorPhone);
        intent.putExtra("imgurl", activity.avatarUrl);
        activity.startActivity(intent);
    }
}
