/*
 * Hides selectDialogLayout on any touch while it is visible, and returns false so the touched view
 * still receives and handles the event.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener{

	final QuestionOnLineActivity activity;

	HidePanelTouchListener(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (activity.selectDialogLayout.getVisibility() == View.VISIBLE) {
			activity.selectDialogLayout.setVisibility(View.GONE);
		}
		return false;
	}

}
