/*
 * Closes the server settings activity by finishing the activity given at construction whenever the
 * bound view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    BackClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
