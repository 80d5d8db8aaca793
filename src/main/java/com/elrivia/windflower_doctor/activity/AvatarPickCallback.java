/*
 * Receives the path of the chosen photo and reaches the detail activity through its parent
 * listener. The path is stored as certificateImagePath before submitVerification is called, so the
 * field is already set when that call runs.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.activity.util.PhotoCallback;
import com.elrivia.windflower_doctor.util.Logger;

class AvatarPickCallback implements PhotoCallback {
    final PslDetailAvatarClickListener parent;

    AvatarPickCallback(PslDetailAvatarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPhotoReady(String img) {
        Logger.debug("path------>" + img);
        parent.activity.certificateImagePath = img;
        parent.activity.submitVerification();
    }
}
