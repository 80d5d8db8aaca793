/*
 * Background task that UserCenterFragment.loadAvatar starts on a new thread. It fetches the bitmap
 * at the owner's avatarUrl synchronously, keeps it in avatarBitmap and, when loading gives a
 * bitmap, hands it to setBlurredAvatar.
 */
package com.elrivia.windflower_doctor.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

class AvatarLoadRunnable implements Runnable {
    final UserCenterFragment owner;

    AvatarLoadRunnable(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.avatarBitmap = ImageLoader.getInstance().loadImageSync(owner.avatarUrl);
        // A failed load returns null, and the background image is then left as it was.
        if (owner.avatarBitmap != null) {
            owner.setBlurredAvatar(owner.avatarBitmap);
        }
    }
}
