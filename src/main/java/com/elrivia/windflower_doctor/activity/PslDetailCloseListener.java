/*
 * Click listener that closes PslDetailActivity by finishing it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class PslDetailCloseListener implements View.OnClickListener {
    final PslDetailActivity activity;

    PslDetailCloseListener(PslDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
