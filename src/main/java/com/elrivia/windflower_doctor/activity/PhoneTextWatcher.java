/*
 * Tracks whether the reserved-phone field holds any text and, after every edit, has
 * AccountAuthentication recompute its button state from phoneValid and its other flags.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrivia.windflower_doctor.util.StringUtils;

/**
 * Marks the reserved phone number as filled.
 */
class PhoneTextWatcher implements TextWatcher {

    private final AccountAuthentication authentication;

    PhoneTextWatcher(final AccountAuthentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the blank check, so a number of only spaces leaves phoneValid
        // false.
        authentication.phoneValid = !StringUtils.isBlank(s.toString().trim());
        // Runs after deletions too, so clearing the field can turn the button off again.
        authentication.updateButtonState();
    }
}
