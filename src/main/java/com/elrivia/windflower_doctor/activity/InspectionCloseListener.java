/*
 * A click listener that closes the inspection screen by calling finish on it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class InspectionCloseListener implements View.OnClickListener {
    final InspectionActivity activity;

    InspectionCloseListener(InspectionActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
