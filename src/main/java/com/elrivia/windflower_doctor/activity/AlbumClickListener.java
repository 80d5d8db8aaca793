/*
 * Starts the system picker for external-storage images on each click, using the activity's
 * pickPhotoRequest code so the activity can tell this result apart from its other requests.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick one image; onActivityResult shows it.
 */
class AlbumClickListener implements View.OnClickListener {

    private final ShowPhotoActivity activity;

    AlbumClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, activity.pickPhotoRequest);
    }
}
