/*
 * Pull-to-refresh listener that empties the question adapter, hides the new-question tip and
 * reloads page 1 of the class stored in the static classificationId.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.view.OnRefreshListener;

class QuestionHallRefreshListener implements OnRefreshListener {
    final MyQuestionHallActivity activity;

    QuestionHallRefreshListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.questionAdapter.clear();
        this.activity.newTipLayout.setVisibility(View.GONE);
        this.activity.loadQuestionsByClass(MyQuestionHallActivity.classificationId, 1);
    }
}
