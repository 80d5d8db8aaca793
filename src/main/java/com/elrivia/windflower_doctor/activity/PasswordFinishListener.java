/*
 * Click listener that closes PasswordActivity by finishing it, with no prompt and nothing saved.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class PasswordFinishListener implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordFinishListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
