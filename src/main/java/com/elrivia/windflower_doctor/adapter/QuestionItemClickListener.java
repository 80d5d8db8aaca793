/*
 * Handles a tap on one question row by copying the question's userId, questionId, payType and name
 * into shared fields of the QuestionListAdapter. It then either asks the server whether the doctor
 * may open the question or opens the question screen at once. checkAllowed and
 * QuestionRequestCallback read those fields later, so they must be written before checkAllowed
 * runs.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.util.Logger;

class QuestionItemClickListener implements View.OnClickListener {
	final QuestionListAdapter adapter;
	final QuestionBeen question;

	QuestionItemClickListener(QuestionListAdapter adapter, QuestionBeen question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onClick(View view) {
		adapter.userId = question.userId;
		adapter.questionId = question.questionId;
		adapter.payType = question.payType;
		adapter.patientName = question.getName();
		// Reply status 1 goes through checkAllowed, and the question screen then opens only from
		// its callback.
		if (adapter.replyStatus == 1) {
			adapter.checkAllowed();
		} else {
			Intent intent = new Intent(adapter.context,
					QuestionOnLineActivity.class);
			Bundle data = new Bundle();
			data.putInt("replyStatus", adapter.replyStatus);
			data.putString("questionId", adapter.questionId);
			data.putString("userId", adapter.userId);
			data.putString("paytype", question.payType);
			Logger.debug("USERID====》" + adapter.userId);
			data.putString("name", adapter.patientName);
			intent.putExtras(data);
			adapter.context.startActivity(intent);
		}
	}
}
