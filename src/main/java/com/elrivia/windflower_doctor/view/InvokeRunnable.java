/*
 * Runnable that calls execute on the given ViewVisibilityAnimator when run.
 */
package com.elrivia.windflower_doctor.view;

class InvokeRunnable implements Runnable {
    final ViewVisibilityAnimator animator;

    InvokeRunnable(ViewVisibilityAnimator animator) {
        this.animator = animator;
    }

    public void run() {
        animator.execute();
    }
}
