package com.elrivia.windflower_doctor.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Moves a view's frame (left, top, right, bottom) from one rectangle to another in even steps,
 * one step per frame delay.
 */
class FrameAnimator {

    /** A view that lets its frame be set directly. */
    interface FrameTarget {
        boolean setFrame(int left, int top, int right, int bottom);
    }

    final FrameTarget targetView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    FrameAnimator(FrameTarget targetView) {
        this.targetView = targetView;
    }

    void animate(int[] from, int[] to, int steps, long frameDelay) {
        handler.removeCallbacksAndMessages(null);
        for (int step = 1; step <= steps; step++) {
            Integer[] frame = new Integer[4];
            for (int i = 0; i < 4; i++) {
                frame[i] = from[i] + (to[i] - from[i]) * step / steps;
            }
            handler.postDelayed(new FrameUpdater(this, frame), frameDelay * step);
        }
    }
}
