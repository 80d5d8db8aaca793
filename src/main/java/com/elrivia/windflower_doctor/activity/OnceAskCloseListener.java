/*
 * Click listener that closes OnceAskActivity by finishing it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class OnceAskCloseListener implements View.OnClickListener {
    final OnceAskActivity activity;

    OnceAskCloseListener(OnceAskActivity onceAskActivity) {
        this.activity = onceAskActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
