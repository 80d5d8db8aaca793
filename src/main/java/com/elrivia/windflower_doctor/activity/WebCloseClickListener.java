/*
 * Finishes the web activity when the close view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
