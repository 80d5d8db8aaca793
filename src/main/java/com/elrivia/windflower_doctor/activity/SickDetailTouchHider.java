/*
 * Touch listener that hides the activity's selectDialog whenever a touch reaches the view it is
 * set on.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.MotionEvent;
import android.view.View;

class SickDetailTouchHider implements View.OnTouchListener {

    final SickDetailActivity activity;

    SickDetailTouchHider(SickDetailActivity sickDetailActivity) {
        this.activity = sickDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.selectDialog.getVisibility() == View.VISIBLE) {
            activity.selectDialog.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
