/*
 * After each edit, trims the text back to maxLen, keeps the cursor inside the new end and shows a
 * toast naming the limit.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an input at most maxLen characters and tells the user when text is cut.
 */
public class MaxLengthWatcher implements TextWatcher {

	private final Context context;
	private final int maxLen;
	private final EditText editText;

	public MaxLengthWatcher(Context context, int maxLen, EditText editText) {
		this.context = context;
		this.maxLen = maxLen;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLen) {
			int selection = Selection.getSelectionEnd(s);
			// Cuts the tail past maxLen; the delete runs afterTextChanged again, but the length
			// then equals maxLen, so it stops.
			s.delete(maxLen, s.length());
			// E.g. maxLen 10 and 15 characters pasted with the cursor at 15: the text becomes 10
			// long and the cursor goes to 10.
			editText.setSelection(Math.min(selection, maxLen));
			Toast.makeText(context, "最多输入" + maxLen + "个字", Toast.LENGTH_SHORT).show();
		}
	}
}
