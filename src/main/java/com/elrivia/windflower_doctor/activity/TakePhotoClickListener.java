/*
 * On click, asks the camera app to write straight into ShowPhotoActivity's photoFile, under that
 * activity's takePhotoRequest code.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the camera, which writes the photo to photoFile; onActivityResult shows it.
 */
class TakePhotoClickListener implements View.OnClickListener {

    private final ShowPhotoActivity activity;

    TakePhotoClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
        // The request code lets the activity tell this result apart from its other requests; the
        // photo arrives in the file, not in the returned intent.
        activity.startActivityForResult(intent, activity.takePhotoRequest);
    }
}
