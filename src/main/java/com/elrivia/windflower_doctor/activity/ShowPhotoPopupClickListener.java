/*
 * Shows the activity's pickPopup centred over bigLayout, with zero x and y offsets, whenever the
 * bound view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.Gravity;
import android.view.View;

class ShowPhotoPopupClickListener implements View.OnClickListener {

    private final ShowPhotoActivity activity;

    ShowPhotoPopupClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickPopup.showAtLocation(activity.bigLayout, Gravity.CENTER, 0, 0);
    }
}
