package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.ResultListener;

/**
 * Only onFlag acts; text and error events are ignored.
 */
class DoctorVerifyPhotoListener implements ResultListener {
    final DoctorVerifyActivity activity;

    DoctorVerifyPhotoListener(DoctorVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String sText) {
    }

    @Override
    public void onFlag(boolean bFlag) {
        // A true flag clears the chosen image and re-runs the photo view's click handler.
        if (bFlag) {
            activity.jobVerifyImg = null;
            activity.photoView.destroyDrawingCache();
            activity.onClick(activity.photoView);
        }
    }

    @Override
    public void onError(String sError) {
    }
}
