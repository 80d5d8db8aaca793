/*
 * Handles the answer to the photo dialog on the verification screen. A true flag discards the
 * current photo and starts picking again. Text and error callbacks are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class DoctorVerifyPhotoListener implements StringCallback {
    final DoctorVerifyActivity activity;

    DoctorVerifyPhotoListener(DoctorVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String sText) {
    }

    @Override
    public void onFlag(boolean bFlag) {
        if (bFlag) {
            // Clearing the path first means a submit made before a new photo arrives sends null
            // for the image.
            activity.docImagePath = null;
            activity.scanImage.destroyDrawingCache();
            // Re-dispatching a click on the preview image reuses the activity's own handler to
            // start a new photo choice.
            activity.onClick(activity.scanImage);
        }
    }

    @Override
    public void onError(String sError) {
    }
}
