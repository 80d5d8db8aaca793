/*
 * Click listener that closes PostReportActivity by finishing it, without submitting anything.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class PostReportCloseListener implements View.OnClickListener {
    final PostReportActivity activity;

    PostReportCloseListener(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
