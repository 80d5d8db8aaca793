/*
 * Calls the web activity's goBack when the view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
