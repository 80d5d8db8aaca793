/*
 * Runnable that puts a drawable into the activity's blurView. The drawable is fixed at
 * construction, so each new image needs a new instance.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.drawable.Drawable;

class SickDetailImageSetter implements Runnable {

    final SickDetailActivity activity;
    final Drawable drawable;

    SickDetailImageSetter(SickDetailActivity sickDetailActivity, Drawable drawable) {
        this.activity = sickDetailActivity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        activity.blurView.setImageDrawable(drawable);
    }
}
