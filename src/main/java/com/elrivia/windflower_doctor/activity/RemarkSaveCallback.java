/*
 * On success the reset runs in a fixed order: the selected paths, the bitmaps and the count in
 * PhotoState are cleared before the adapter is notified, then PhotoCache is cleared and the
 * activity closes.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.photo.PhotoCache;
import com.elrivia.windflower_doctor.photo.PhotoState;

// Ignores text results and closes the activity after clearing the selected photos on success.
class RemarkSaveCallback implements StringCallback {

    final AddSickRemarkActivity activity;

    RemarkSaveCallback(AddSickRemarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onText(String result) {

    }

    @Override
    public void onFlag(boolean success) {
        // A false flag, like onError, leaves the photos and the screen untouched.
        if (success) {
            PhotoState.selectedPaths.clear();
            PhotoState.bitmaps.clear();
            PhotoState.count = 0;
            activity.imageAdapter.notifyDataSetChanged();
            PhotoCache.clear();
            activity.finish();
        }
    }

    @Override
    public void onError(String message) {

    }
}
