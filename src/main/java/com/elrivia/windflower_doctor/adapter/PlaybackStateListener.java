/*
 * Connects AudioPlayer callbacks to a voice row's icon: onFirst swaps in a static background and
 * stops the frame animation, and onSecond restarts the animation. Both ignore their boolean
 * argument.
 */
package com.elrivia.windflower_doctor.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.listener.BoolPairCallback;

class PlaybackStateListener implements BoolPairCallback {
    final AudioClickListener clickSource;
    final AnimationDrawable animation;

    PlaybackStateListener(AudioClickListener clickListener, AnimationDrawable animation) {
        this.clickSource = clickListener;
        this.animation = animation;
    }

    public void onFirst(boolean b) {
        clickSource.imageView.setBackgroundResource(R.drawable.playc);
        animation.stop();
    }

    @Override
    public void onSecond(boolean a) {
        animation.start();
    }
}
