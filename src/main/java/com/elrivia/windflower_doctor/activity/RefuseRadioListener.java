/*
 * Tracks the chosen refusal reason in RefuseToAnswerActivity. The checked button's view id is
 * stored as decimal text in reasonText, and the free-text reason field is shown only while
 * lastRadioButton is the checked one.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RefuseRadioListener implements RadioGroup.OnCheckedChangeListener{

	final RefuseToAnswerActivity activity;

	RefuseRadioListener(RefuseToAnswerActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int position) {
		 RadioButton radioButton = (RadioButton) activity.reasonRadioGroup.findViewById(position);
		 activity.reasonText = position + "";
		 if (radioButton == activity.lastRadioButton) {
			   activity.reasonEditText.setVisibility(View.VISIBLE);
		 } else {
			   activity.reasonEditText.setVisibility(View.GONE);
		 }
	}
	
}
