/*
 * Click listener that closes the classification list: after logging a debug marker, it hides
 * classListView and makes fullScreenLayout stop taking clicks.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.util.Logger;

class QuestionHallBackListener implements View.OnClickListener {
    final MyQuestionHallActivity activity;

    QuestionHallBackListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onClick(View view) {
        Logger.debug("=========backLayout==========");
        this.activity.classListView.setVisibility(View.GONE);
        this.activity.fullScreenLayout.setClickable(false);
    }
}
