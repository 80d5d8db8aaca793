/*
 * Shows or hides the soft keyboard for publishEditText as focus changes. Gaining focus hides
 * inputTypeLayout and asks the input method to show the keyboard; losing focus hides it using the
 * edit text's window token.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputFocusListener implements View.OnFocusChangeListener{

	final QuestionOnLineActivity activity;

	InputFocusListener(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			activity.inputTypeLayout.setVisibility(View.GONE);
			InputMethodManager im = (InputMethodManager) activity.publishEditText
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			im.showSoftInput(activity.publishEditText, 0);
		}else{
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(activity.publishEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	
}
