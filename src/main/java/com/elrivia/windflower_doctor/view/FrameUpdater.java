/*
 * Runnable that passes the four entries of frame, in index order 0 to 3, to the owner's
 * targetView.setFrame.
 */
package com.elrivia.windflower_doctor.view;

class FrameUpdater implements Runnable {
    final FrameAnimator owner;
    final Integer[] frame;

    FrameUpdater(FrameAnimator owner, Integer[] frame) {
        this.owner = owner;
        this.frame = frame;
    }

    public void run() {
        // frame needs at least four non-null entries, because a null Integer throws when unboxed.
        owner.targetView.setFrame(frame[0].intValue(), frame[1].intValue(),
                frame[2].intValue(), frame[3].intValue());
    }
}
