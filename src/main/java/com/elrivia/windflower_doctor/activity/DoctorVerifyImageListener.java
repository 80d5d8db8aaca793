/*
 * Receives the file path of a captured or chosen verification photo. It stores the path in
 * DoctorVerifyActivity, loads it into the preview image through the application's image loader and
 * makes the preview visible.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.util.PhotoCallback;

class DoctorVerifyImageListener implements PhotoCallback {
    final DoctorVerifyActivity activity;

    DoctorVerifyImageListener(DoctorVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(String filePath) {
        // docImagePath is what the verification request later sends as "job_verfiy_img", so it
        // must be set before submitting.
        activity.docImagePath = filePath;
        SystemApplication.getInstance().imageLoader.displayImage(activity.docImagePath, activity.scanImage, activity.displayOptions);
        // The view is made visible after displayImage is called, so the loader may still be
        // loading the picture when the view appears.
        activity.scanImage.setVisibility(View.VISIBLE);
    }
}
