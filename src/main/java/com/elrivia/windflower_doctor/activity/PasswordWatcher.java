/*
 * Serves two screens. Built with a Login, it sets passwordFilled and refreshes the login button.
 * Built with a FindPassWord, it sets passwordValid and refreshes the submit state.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrivia.windflower_doctor.util.StringUtils;

/**
 * Marks the password field as filled, on the login screen or on the new-password screen.
 */
class PasswordWatcher implements TextWatcher {

    private final Login login;
    private final FindPassWord findPassWord;

    PasswordWatcher(final Login login) {
        this.login = login;
        this.findPassWord = null;
    }

    PasswordWatcher(final FindPassWord findPassWord) {
        this.login = null;
        this.findPassWord = findPassWord;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the blank check, so a password of only spaces counts as not
        // filled.
        boolean filled = !StringUtils.isBlank(s.toString().trim());
        // Each constructor sets exactly one target and nulls the other, so when login is null the
        // else branch has a FindPassWord.
        if (login != null) {
            login.passwordFilled = filled;
            login.updateLoginButton();
        } else {
            findPassWord.passwordValid = filled;
            findPassWord.updateSubmitState();
        }
    }
}
