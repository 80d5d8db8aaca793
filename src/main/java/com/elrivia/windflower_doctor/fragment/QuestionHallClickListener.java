/*
 * Starts MyQuestionHallActivity with the hostContext the question list stores in findViews;
 * setupHallButton attaches it to the empty-state answer text.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.activity.MyQuestionHallActivity;

class QuestionHallClickListener implements View.OnClickListener{
	final QuestionListFragment fragment;
	QuestionHallClickListener(QuestionListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.hostContext,MyQuestionHallActivity.class));		
	}
}
