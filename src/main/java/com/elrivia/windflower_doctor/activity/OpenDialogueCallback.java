/*
 * Result handler for the open-question popup created by OpenQuestionSpan. On a true flag it
 * broadcasts an open request through the activity's local broadcast manager, carrying the current
 * questionId and leftCount. Other results are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.listener.StringCallback;

class OpenDialogueCallback implements StringCallback {

	final OpenQuestionSpan span;

	OpenDialogueCallback(OpenQuestionSpan span) {
		this.span = span;
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onFlag(boolean flag) {
		if(flag){
			Intent stickIntent = new Intent("com.elrivia.windflower_doctor.service.DialogueService_open");
			Bundle bundle = new Bundle();
			DialogueBeen been = new DialogueBeen();
			been.questionId=span.activity.questionId;
			// leftCount becomes its decimal string, so 3 is sent as "3", because the DialogueBeen
			// field holds text.
			been.leftCount=span.activity.leftCount+"";
			bundle.putSerializable("DialogueBeen", been);
			stickIntent.putExtras(bundle);
			span.activity.localBroadcastManager.sendBroadcast(stickIntent);
		}
	}

	@Override
	public void onText(String text) {
	}
	
}
