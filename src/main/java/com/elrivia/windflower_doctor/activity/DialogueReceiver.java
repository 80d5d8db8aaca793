/*
 * Routes local broadcasts by action and updates QuestionOnLineActivity's screen by writing
 * straight into the activity's fields and views. The main action carries a DialogueBeen and an
 * INIT flag. With INIT false it is one new message to append. With INIT true it is a batch of
 * session logs that also sets the status text, leftCount and the pull-to-refresh header. Both
 * paths end by choosing between updating the remaining count and showing the open-question hint.
 * Other actions handle exception text, evaluation, close and reopen events.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class DialogueReceiver extends BroadcastReceiver{

	final QuestionOnLineActivity activity;

	DialogueReceiver(QuestionOnLineActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.elrivia.windflower_doctor.activity.QuestionOnLineActivity")) {
			boolean init = intent.getExtras().getBoolean("INIT");
			DialogueBeen been = (DialogueBeen) intent.getExtras().getSerializable(
					"DialogueBeen");
			// a new message of another question leaves this screen as it is
			if (!init && !activity.questionId.equals(been.questionId)) {
				return;
			}
			if(been.isOpened!=null){
				activity.questionClosed=been.isOpened;
			}
			if (!init) {
				activity.sendConnectBroadcast();
				if (been.isDoctor) {
					// For a doctor message, leftCount must hold a decimal integer:
					// Integer.parseInt throws NumberFormatException on null or non-numeric text.
					activity.leftCount=Integer.parseInt(been.leftCount);
				}
				if (activity.questionId.equals(been.questionId)) {
					activity.showCloseQuestionText();
					activity.replyStatus=2;
					List<DialogueBeen> belist = new ArrayList<DialogueBeen>();
					belist.add(been);
					// A doctor message that has images clears uploadedUrl, and one with non-blank
					// text empties the input box, so the composer is reset when such a message
					// arrives.
					if(belist.get(0).isDoctor&& belist.get(0).images!=null && belist.get(0).images.size()>0){
						activity.uploadedUrl = null;
					}
					if(belist.get(0).isDoctor&&!StringUtils.isBlank(belist.get(0).text)){
						activity.publishEditText.setText("");
					}
					activity.adapter.appendItems(belist);
					activity.listView.setSelection(activity.listView.getCount() - 1);
				}
			} else {
				if (activity.questionId.equals(been.questionId)) {
					if ((been.status == 0)) {
						activity.showRefuseText();
					} else if(been.status == 1){
						activity.showCloseQuestionText();
					} else {
						activity.hideSaveButton();
					}
				}
				if(!StringUtils.isBlank(been.leftCount)){
					activity.leftCount=Integer.parseInt(been.leftCount);
				}
				// With rows already shown and pendingQuestionId set, the batch is treated as a
				// pull-to-refresh page: the refresh indicator stops and the logs go on top.
				// Otherwise the logs are appended and the list scrolls to its last row.
				if(activity.adapter.getCount()>0&&!StringUtils.isBlank(activity.pendingQuestionId)){
					activity.refreshListView.stopRefresh();
					activity.adapter.prependItems(been.sessionLogs);
				}else{
					if(been.hasHistory && !been.sessionLogs.isEmpty()){
						// The first log is marked only when sessionLogs is not empty.
						been.sessionLogs.get(0).isFirst=true;
					}
					activity.adapter.appendItems(been.sessionLogs);
					if(!been.sessionLogs.isEmpty()){
						activity.lastQuestionId=been.sessionLogs.get(0).nick;
					}
					activity.listView.setSelection(activity.listView.getCount() - 1);
				}
				// Header handling runs only for a non-empty batch while replyStatus is not 0. A
				// pending page first removes the header. With hasHistory set, a header is added
				// only if none is present and nothing was pending, and questionUpId becomes the
				// next pendingQuestionId. Without history, paging stops.
				if(been.sessionLogs != null && been.sessionLogs.size() >0){
					if (activity.replyStatus != 0) {
						if(!StringUtils.isBlank(activity.pendingQuestionId)&&activity.listView.getHeaderViewsCount()>0){
							activity.listView.removeHeaderView(activity.headerView);
						}
						if (been.hasHistory) {
							if(activity.listView.getHeaderViewsCount()<1){
								if(StringUtils.isBlank(activity.pendingQuestionId)){
									activity.listView.addHeaderView(activity.headerView);
								}
							}
							activity.pendingQuestionId=been.questionUpId;
						}else{
							activity.pendingQuestionId=null;
							activity.refreshListView.setPullToRefreshEnabled(false);
						}
					}
				}
				
			    // orderStatus "5", "6" or "7" shows the open-question hint; any other value
			    // changes nothing here.
			    if(!StringUtils.isBlank(been.orderStatus)){
			    	switch (been.orderStatus) {
			    	case "5":
			    	case "6":
			    	case "7":
			    		activity.showOpenQuestionHint();
			    		break;

			    	default:
			    		break;
			    	}
			    }
			}
			
			// Runs after both INIT branches. Example: leftCount 3 with status 1 calls
			// updateLeftCount, while leftCount 3 with status 2, or leftCount 0 with any status,
			// shows the hint.
			if ((activity.leftCount != 0)) {
				if(been.status!=2){
					activity.updateLeftCount();
				}else{
					activity.showOpenQuestionHint();
				}
			} else {
                activity.showOpenQuestionHint();
			}
		} else if (intent
				.getAction()
				.equals("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity_EXCEPTION")) {
			Toast.makeText(context,
					intent.getStringExtra("exception"), Toast.LENGTH_SHORT)
					.show();
		} else if (intent
				.getAction()
				.equals("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_doctor_evaluste")) {
			// replyStatus 3 and hiding bottomLayout take the bottom controls away, and the
			// evaluation item is then appended like a normal message.
			activity.replyStatus = 3;
			activity.sendConnectBroadcast();
			activity.bottomLayout.setVisibility(View.GONE);
			DialogueBeen been = (DialogueBeen) intent.getExtras().getSerializable(
					"DialogueBeen");
			List<DialogueBeen> belist = new ArrayList<DialogueBeen>();
			belist.add(been);
			activity.adapter.appendItems(belist);
		} else if (intent
				.getAction()
				.equals("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_user_refuse")) {
			DialogueBeen been = (DialogueBeen) intent.getExtras().getSerializable(
					"DialogueBeen");
			activity.showOpenQuestionHint();
		} else if (intent
				.getAction()
				.equals("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_close_question_to_doctor")) {
			DialogueBeen been = (DialogueBeen) intent.getExtras().getSerializable(
					"DialogueBeen");
			// questionClosed and the hint are limited to the current question, and a null
			// isOpened throws on unboxing.
			if (been.questionId.equals(activity.questionId)) {
				activity.questionClosed = been.isOpened;
				activity.showOpenQuestionHint();
			}
		} else if (intent.getAction().equals(
				"com.elrivia.windflower_doctor.activity.dialog_close")) {
			activity.hideSaveButton();
			activity.showAdviceState();
		} else if (intent.getAction().equals(
				"com.elrivia.windflower_doctor.activity.dialog_open")) {
			DialogueBeen been = (DialogueBeen) intent.getExtras().getSerializable(
					"DialogueBeen");
			// leftCount must parse as an integer, and results must hold at least one entry,
			// because results.get(0) throws on an empty list.
			activity.leftCount=Integer.parseInt(been.leftCount);
			activity.questionClosed = been.isOpened;
			activity.showCloseQuestionText();
			activity.updateLeftCount();
			List belist = new ArrayList();
			belist.add(been.results.get(0));
			activity.adapter.appendItems(belist);
		} else if(intent.getAction().equals("doctor_heart_connect_reback")){
		}
	}
	
}
