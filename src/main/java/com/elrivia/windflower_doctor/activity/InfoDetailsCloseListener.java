/*
 * A click listener that closes the info details screen by calling finish on it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class InfoDetailsCloseListener implements View.OnClickListener {
    final InfoDetails activity;

    InfoDetailsCloseListener(InfoDetails activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
