/*
 * After every edit of the repeated new-password field, records whether it holds non-blank text in
 * rePasswordValid and has FindPassWord recompute its submit state.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrivia.windflower_doctor.util.StringUtils;

/**
 * Marks the repeated new password as filled.
 */
class RePasswordWatcher implements TextWatcher {

    private final FindPassWord findPassWord;

    RePasswordWatcher(final FindPassWord findPassWord) {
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
        findPassWord.rePasswordValid = !StringUtils.isBlank(s.toString().trim());
        findPassWord.updateSubmitState();
    }
}
