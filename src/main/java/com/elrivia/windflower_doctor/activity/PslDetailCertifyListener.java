/*
 * Click listener on the detail screen that opens RenZhengInfo with a plain intent, so that screen
 * receives no extras from here.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class PslDetailCertifyListener implements View.OnClickListener {
    final PslDetailActivity activity;

    PslDetailCertifyListener(PslDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                RenZhengInfo.class);
        activity.startActivity(intent);
    }
}
