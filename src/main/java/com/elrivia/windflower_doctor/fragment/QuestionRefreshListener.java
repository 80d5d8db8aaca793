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
		public void a(PullToRefreshBase<ListView> refreshView) {
			fragment.lastQuestionId = "";
			
			fragment.loadQuestions();
		}

		@Override
		public void b(PullToRefreshBase<ListView> refreshView) {
			fragment.loadQuestions();
		}
}
