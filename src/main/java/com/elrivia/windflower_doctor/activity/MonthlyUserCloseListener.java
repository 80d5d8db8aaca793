/*
 * Close-button handler that finishes the monthly application list screen, returning to the screen
 * beneath it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class MonthlyUserCloseListener implements View.OnClickListener {

    private final MothlyUserListActivity activity;

    MonthlyUserCloseListener(final MothlyUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
