/*
 * Sends touches on the owner's list to the SlideView of the row under the finger. On ACTION_DOWN
 * it maps the coordinates to a position and looks that row up in slideViewMap. Later events of the
 * gesture go to the same SlideView. When no slide view is held, the touch is not consumed.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.elrivia.windflower_doctor.view.SlideView;

class ListTouchListener implements View.OnTouchListener {

    final SickRemarkAdapter owner;
    private SlideView slideView;

    ListTouchListener(SickRemarkAdapter owner) {
        this.owner = owner;
        slideView = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                int position = owner.listView.pointToPosition(x, y);
                // A down event outside any row leaves the previously chosen slideView in place.
                if (position != ListView.INVALID_POSITION) {
                    slideView = owner.slideViewMap.get(position);
                }
                break;
        }
        return slideView != null ? slideView.handleTouch(event) : false;
    }
}
