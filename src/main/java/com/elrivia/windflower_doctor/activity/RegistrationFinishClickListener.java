/*
 * Click handler that closes the Registration screen by calling finish on it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class RegistrationFinishClickListener implements View.OnClickListener {
    final Registration registration;

    RegistrationFinishClickListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onClick(View paramView) {
        this.registration.finish();
    }
}
