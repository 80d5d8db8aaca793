/*
 * Maps pull gestures to question reloads: pulling down resets lastQuestionId so the first page is
 * requested, and pulling up reloads with whatever cursor the fragment holds. Neither gesture
 * clears the adapter here.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.OnRefreshListener2;

class QuestionRefreshListener implements OnRefreshListener2<ListView> {
	 final QuestionListFragment fragment;
	 QuestionRefreshListener(QuestionListFragment fragment){
		this.fragment = fragment;
	}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			fragment.lastQuestionId = "";
			
			fragment.loadQuestions();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			fragment.loadQuestions();
		}
}
