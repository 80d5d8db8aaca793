/*
 * Links the photo capture started by the avatar click to the upload: the photo string that capture
 * delivers goes straight to UserCenterFragment.uploadAvatar.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.activity.util.PhotoCallback;

class AvatarUploadCallback implements PhotoCallback {
    final UserCenterFragment owner;

    AvatarUploadCallback(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoReady(String photo) {
        owner.uploadAvatar(photo);
    }
}
