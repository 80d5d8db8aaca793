package com.elrivia.windflower_doctor.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Plays an animation on a view, then shows or hides it when the animation ends; start can wait
 * a delay first.
 */
public class ViewVisibilityAnimator {

    final View view;
    final Animation animation;
    final boolean show;

    public ViewVisibilityAnimator(View view, Animation animation, boolean show) {
        this.view = view;
        this.animation = animation;
        this.show = show;
    }

    /** Runs the animation after the delay, on the view's thread. */
    public void start(long delayMillis) {
        view.postDelayed(new InvokeRunnable(this), delayMillis);
    }

    void execute() {
        animation.setAnimationListener(show ? new ShowOnAnimationEnd(this) : new HideOnAnimationEnd(this));
        view.startAnimation(animation);
    }
}
