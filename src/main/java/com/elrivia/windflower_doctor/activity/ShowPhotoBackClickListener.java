/*
 * Finishes the photo viewer activity whenever the bound view is clicked, which returns to the
 * previous screen.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class ShowPhotoBackClickListener implements View.OnClickListener {

    private final ShowPhotoActivity activity;

    ShowPhotoBackClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
