/*
 * Self-reposting frame loop: each run rebuilds the WaveView's paths, invalidates the view and
 * schedules itself again, holding the view's lock during the update.
 */
package com.elrivia.windflower_doctor.view;

class WaveRefresher implements Runnable {
    final WaveView waveView;

    WaveRefresher(WaveView view) {
        this.waveView = view;
    }

    public void run() {
        synchronized (this.waveView) {
            long startTime = System.currentTimeMillis();
            this.waveView.updatePaths();
            this.waveView.invalidate();
            // aim for roughly 16 ms per frame
            long delay = 16L - (System.currentTimeMillis() - startTime);
            // If the update took 5 ms, the next run comes 11 ms later; if it took 20 ms, the
            // negative delay is clamped to 0 and the runnable reposts at once.
            this.waveView.postDelayed(this, delay >= 0L ? delay : 0L);
            return;
        }
    }
}
