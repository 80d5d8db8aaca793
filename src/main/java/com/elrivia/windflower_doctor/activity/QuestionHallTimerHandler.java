/*
 * Handler that receives each countdown tick from QuestionHallCountdownTask and passes its seconds
 * (arg1) and minutes (arg2), as strings, to the question adapter's setCountdown.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Handler;
import android.os.Message;

class QuestionHallTimerHandler extends Handler {
    final MyQuestionHallActivity activity;

    QuestionHallTimerHandler(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.questionAdapter.setCountdown(String.valueOf(message.arg1), String.valueOf(message.arg2));
    }
}
