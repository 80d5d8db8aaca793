/*
 * Handler that hides the new-question tip on any message it receives; the contents of the message
 * are not read.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QuestionHallHideHandler extends Handler {
    final MyQuestionHallActivity activity;

    QuestionHallHideHandler(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.newTipLayout.setVisibility(View.GONE);
    }
}
