/*
 * Routes touch events on the notification list to the sliding row under the finger. On ACTION_DOWN
 * it maps the touch point to a list position and takes that row's SlideView from the adapter.
 * Every later event of the gesture goes to that same row. Until any row has been pressed, it
 * returns false and leaves the events to the list.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.view.SlideView;

class ItemTouchListener implements View.OnTouchListener {

    final NotifyListAdapter owner;
    private SlideView pressedItem = null;

    ItemTouchListener(NotifyListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int position = owner.listView.pointToPosition(x, y);
                // A press outside every row keeps the previously chosen pressedItem, so that
                // gesture is still forwarded to the last row pressed.
                if (position != AdapterView.INVALID_POSITION) {
                    pressedItem = owner.slideViews.get(position);
                }
            }
        }
        // forward the gesture to the row touched on ACTION_DOWN
        return pressedItem != null ? pressedItem.handleTouchEvent(event) : false;
    }

}
