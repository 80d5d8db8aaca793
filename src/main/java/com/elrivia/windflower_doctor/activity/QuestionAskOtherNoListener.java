/*
 * Load-more handler for the question list. It sets questionType to 0 before loadQuestions, so the
 * reply appends rows and calls stopLoadMore, and lastQuestionId is kept as the paging cursor.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.OnLoadMoreListener;

class QuestionAskOtherNoListener implements OnLoadMoreListener {
    final QuestionAskForOtherActivity activity;

    QuestionAskOtherNoListener(QuestionAskForOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.questionType = 0;
        activity.loadQuestions();
    }
}
