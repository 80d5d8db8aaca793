/*
 * Keeps the login screen's account flag in step with the account field. After each edit it trims
 * the text, records whether anything is left, and asks Login to refresh its button.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrivia.windflower_doctor.util.StringUtils;

/**
 * Marks the account field as filled while it holds non-blank text.
 */
class AccountWatcher implements TextWatcher {

    private final Login login;

    AccountWatcher(final Login login) {
        this.login = login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means input made only of spaces leaves accountFilled false.
        login.accountFilled = !StringUtils.isBlank(s.toString().trim());
        login.updateLoginButton();
    }
}
