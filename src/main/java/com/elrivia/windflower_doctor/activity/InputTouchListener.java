/*
 * On any touch of the input area, focuses the edit text through the activity, hides both
 * selectDialogLayout and inputTypeLayout, and requests the soft keyboard for publishEditText.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputTouchListener implements View.OnTouchListener{

	final QuestionOnLineActivity activity;

	InputTouchListener(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.focusEditText();
		activity.selectDialogLayout.setVisibility(View.GONE);
		activity.inputTypeLayout.setVisibility(View.GONE);
		InputMethodManager im = (InputMethodManager) activity.publishEditText
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(activity.publishEditText, 0);
		// Returning false lets the edit text still process the touch itself.
		return false;
	}
	
}
