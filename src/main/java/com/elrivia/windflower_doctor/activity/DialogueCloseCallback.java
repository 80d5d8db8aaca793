/*
 * Reacts to a boolean result: when onFlag receives true it builds a DialogueBeen holding only the
 * activity's questionId and broadcasts it through the activity's local broadcast manager as a
 * close request. Errors and text results are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.listener.StringCallback;

class DialogueCloseCallback implements StringCallback {

	final QuestionOnLineActivity activity;

	DialogueCloseCallback(QuestionOnLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onFlag(boolean flag) {
		// A false flag sends nothing.
		if(flag){
			Intent stickIntent = new Intent("com.elrivia.windflower_doctor.service.DialogueService.close");
			Bundle bundle = new Bundle();
			DialogueBeen been = new DialogueBeen();
			been.questionId=activity.questionId;
			bundle.putSerializable("DialogueBeen", been);
			stickIntent.putExtras(bundle);
			activity.localBroadcastManager.sendBroadcast(stickIntent);
		}
	}

	@Override
	public void onText(String text) {
	}
	
}
