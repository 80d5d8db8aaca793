package com.elrivia.windflower_doctor.view;

import java.util.ArrayList;

/**
 * Moves every dot of a LineView one step toward its target and redraws, again each frame until
 * all dots have arrived.
 */
class PopupRefreshTask implements Runnable {
    private static final long FRAME_DELAY = 25;

    final LineView lineView;

    PopupRefreshTask(LineView lineView) {
        this.lineView = lineView;
    }

    @Override
    public void run() {
        boolean moving = false;
        for (ArrayList<DataPoint> points : lineView.pointGroups) {
            for (DataPoint point : points) {
                point.step();
                if (!point.isAtRest()) {
                    moving = true;
                }
            }
        }
        if (moving) {
            lineView.postDelayed(this, FRAME_DELAY);
        }
        lineView.invalidate();
    }
}
