package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Names the search screen's right button after the input: "取消" while it is empty, else "搜索".
 */
class SearchTextWatcher implements TextWatcher {

    final VideoSearchActivity activity;

    SearchTextWatcher(VideoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.cancelView.setText(s.toString().trim().length() == 0 ? "取消" : "搜索");
    }
}
