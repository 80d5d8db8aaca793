/*
 * An avatar click on the detail screen starts capture with the title shown and false as the flag.
 * Results go to an AvatarPickCallback that holds this listener.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class PslDetailAvatarClickListener implements View.OnClickListener {
    final PslDetailActivity activity;

    PslDetailAvatarClickListener(PslDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCapture("修改头像", new AvatarPickCallback(this), false);
    }
}
