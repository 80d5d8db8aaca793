/*
 * Puts a ready drawable on the owning UserCenterFragment's avatar view. setBlurredAvatar posts
 * this runnable to that view, so the change runs on the view's UI thread and not on the loader
 * thread.
 */
package com.elrivia.windflower_doctor.fragment;

import android.graphics.drawable.Drawable;

class AvatarDrawableRunnable implements Runnable {
    final UserCenterFragment owner;
    final Drawable drawable;

    AvatarDrawableRunnable(UserCenterFragment owner, Drawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        owner.avatarView.setImageDrawable(drawable);
    }
}
