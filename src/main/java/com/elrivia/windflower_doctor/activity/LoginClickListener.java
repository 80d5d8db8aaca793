/*
 * Checks the login form before sending: a missing account or a missing password each show their
 * own prompt, and otherwise the trimmed account text selects the login type.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

class LoginClickListener implements View.OnClickListener {

    private final Login login;

    LoginClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View v) {
        if (!login.accountFilled) {
            Toast.makeText(login, login.context.getResources().getString(R.string
                    .please_insert_telephone_or_email), Toast.LENGTH_SHORT).show();
        } else if (!login.passwordFilled) {
            Toast.makeText(login, login.context.getResources().getString(R.string
                    .please_insert_password), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isPhoneNumber(login.accountEditText.getText().toString()
                .trim())) {
            // Type "1" marks a phone-number login; this branch is tested before the email one, so
            // phone wins if the text passes both checks.
            login.login("1");
        } else if (StringUtils.isEmail(login.accountEditText.getText().toString()
                .trim())) {
            login.login("0");
        } else {
            Toast.makeText(login, "请填写正确的手机号或邮箱号", Toast.LENGTH_SHORT).show();
        }
    }
}
