/*
 * Keeps selectDialog and the views above it from intercepting touches while a press or drag is in
 * progress, so the gesture stays with the touched view. Release events do nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.MotionEvent;
import android.view.View;

class SickDetailTouchListener implements View.OnTouchListener {

    private final SickDetailActivity activity;

    SickDetailTouchListener(SickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.selectDialog.requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.selectDialog.requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
