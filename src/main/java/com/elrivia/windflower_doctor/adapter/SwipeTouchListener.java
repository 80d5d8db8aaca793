package com.elrivia.windflower_doctor.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.elrivia.windflower_doctor.view.SlideView;

/**
 * Passes list touches on to the SlideView under the finger.
 */
class SwipeTouchListener implements android.view.View.OnTouchListener {
    SwipeTouchListener(MessageListAdapter this$0) {
        super();
        adapter = this$0;

        touchedView = null;
    }

    private SlideView touchedView;
    final MessageListAdapter adapter;

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // The row is chosen only on a down event, so the later moves of
            // the same gesture go to that row. An invalid position (-1) clears the chosen row.
            case MotionEvent.ACTION_DOWN:
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                int position = adapter.listView.pointToPosition(touchX, touchY);
                if (position == -1) {
                    touchedView = null;
                    break;
                }
                touchedView = (SlideView) adapter.slideViews.get(Integer.valueOf(position));
                break;
        }
        // Returning false when no row was hit lets the ListView handle the event itself.
        return touchedView != null ? touchedView.handleTouch(event) : false;
    }
}
