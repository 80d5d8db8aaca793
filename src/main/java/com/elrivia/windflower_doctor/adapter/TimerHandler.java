/*
 * Receives countdown messages for QuestionListAdapter, each carrying a QuestionBeen. It either
 * copies the message's remaining time into the list and repaints that row, or drops the question
 * from the list.
 */
package com.elrivia.windflower_doctor.adapter;

import android.os.Handler;
import android.os.Message;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.QuestionBeen;

class TimerHandler extends Handler {
	final QuestionListAdapter adapter;

	TimerHandler(QuestionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		QuestionBeen questionBeen = (QuestionBeen) msg.obj;
		// The entry at the stored index is updated only when retryCount is 1 and that index is
		// still inside the list; otherwise the message's object is removed and the whole list is
		// refreshed.
		if (SystemApplication.getInstance().retryCount == 1
				&& adapter.questions.size() > questionBeen.index) {
			adapter.questions.get(questionBeen.index).timeCurrentLimit = questionBeen.timeCurrentLimit;
			adapter.refreshTimer(questionBeen.index);
		} else {
			adapter.questions.remove(questionBeen);
			adapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}
}
