/*
 * Load-more listener that calls the activity's loadUnansweredQuestions when the list asks for more
 * items.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.OnLoadMoreListener;

class QuestionHallLoadMoreListener implements OnLoadMoreListener {
    final MyQuestionHallActivity activity;

    QuestionHallLoadMoreListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadUnansweredQuestions();
    }
}
