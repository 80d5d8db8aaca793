/*
 * Finishes the collection activity when the back view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class VideoCollectionBackClickListener implements View.OnClickListener {
    final VideoCollectionActivity activity;

    VideoCollectionBackClickListener(VideoCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
