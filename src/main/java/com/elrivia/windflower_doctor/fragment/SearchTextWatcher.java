package com.elrivia.windflower_doctor.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the search box only while it holds text.
 */
class SearchTextWatcher implements TextWatcher {

	final QuestionFragment fragment;

	SearchTextWatcher(QuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.deleteSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
