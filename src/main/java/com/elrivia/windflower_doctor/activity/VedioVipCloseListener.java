/*
 * Click handler that finishes the VedioVip activity it was built with, closing that screen.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class VedioVipCloseListener implements View.OnClickListener {
    private final VedioVip activity;

    VedioVipCloseListener(VedioVip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
