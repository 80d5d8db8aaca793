/*
 * Animation listener that makes the animator's view VISIBLE once the animation ends, so the view
 * appears only after the animation finishes; start and repeat do nothing.
 */
package com.elrivia.windflower_doctor.view;

import android.view.View;
import android.view.animation.Animation;

class ShowOnAnimationEnd implements Animation.AnimationListener {
    final ViewVisibilityAnimator animator;

    ShowOnAnimationEnd(ViewVisibilityAnimator animator) {
        this.animator = animator;
    }

    public void onAnimationEnd(Animation animation) {
        animator.view.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
