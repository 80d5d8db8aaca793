/*
 * Animation listener that sets the animator's view to GONE once the animation ends, which removes
 * the view from layout; start and repeat do nothing.
 */
package com.elrivia.windflower_doctor.view;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {
    final ViewVisibilityAnimator animator;

    HideOnAnimationEnd(ViewVisibilityAnimator animator) {
        this.animator = animator;
    }

    public void onAnimationEnd(Animation animation) {
        animator.view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
