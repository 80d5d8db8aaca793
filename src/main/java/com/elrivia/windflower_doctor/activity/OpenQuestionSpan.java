/*
 * Clickable text span on the question screen. A click opens a SureCancelPopup with the
 * open-question prompt and hands this span to an OpenDialogueCallback, which reaches the activity
 * through the span.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;

class OpenQuestionSpan extends ClickableSpan {

	final QuestionOnLineActivity activity;

	OpenQuestionSpan(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		SureCancelPopup popup = new SureCancelPopup(activity, activity.resources.getString(R.string.sure_open_question));
		popup.setCallback(new OpenDialogueCallback(this));
		popup.show();
    }
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// Keeps the link colour set by the parent class but removes the underline and the shadow.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		ds.clearShadowLayer();
    }
}
