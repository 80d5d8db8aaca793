/*
 * Click listener that leaves the question hall by finishing the activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class QuestionHallCloseListener implements View.OnClickListener {
    final MyQuestionHallActivity activity;

    QuestionHallCloseListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
