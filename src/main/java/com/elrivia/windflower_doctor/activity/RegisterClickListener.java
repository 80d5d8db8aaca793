/*
 * Click handler on the login screen that opens the Registration screen, keeping the login screen
 * underneath in the back stack.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    private final Login login;

    RegisterClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View v) {
        login.startActivity(new Intent(login, Registration.class));
    }
}
