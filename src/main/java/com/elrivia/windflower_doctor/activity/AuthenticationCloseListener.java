/*
 * Click handler that closes the AccountAuthentication screen by calling finish on the activity it
 * was built with.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class AuthenticationCloseListener implements View.OnClickListener {
    private final AccountAuthentication activity;

    AuthenticationCloseListener(AccountAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
