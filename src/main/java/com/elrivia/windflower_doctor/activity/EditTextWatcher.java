package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * While the doctor types a reply, the picture/canned-reply panel and the select panel are closed.
 */
class EditTextWatcher implements TextWatcher {

	final QuestionOnLineActivity activity;

	EditTextWatcher(QuestionOnLineActivity activity) {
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
		if (s.length() > 0) {
			activity.inputTypeLayout.setVisibility(View.GONE);
			activity.selectDialogLayout.setVisibility(View.GONE);
		}
	}
}
