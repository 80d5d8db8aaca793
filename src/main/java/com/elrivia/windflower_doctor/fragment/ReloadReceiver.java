package com.elrivia.windflower_doctor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the question list from its first page when a refresh broadcast arrives.
 */
public class ReloadReceiver extends BroadcastReceiver {

	final QuestionListFragment fragment;

	ReloadReceiver(QuestionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.lastQuestionId = "";
		fragment.loadQuestions();
	}
}
