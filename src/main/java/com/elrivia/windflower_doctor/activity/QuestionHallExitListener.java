/*
 * Status listener that ignores the boolean it receives, broadcasts
 * Constants.ACTION_QUESTION_HALL_EXIT and then finishes the question hall activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;

import com.elrivia.windflower_doctor.config.Constants;
import com.elrivia.windflower_doctor.network.contract.StatusListener;

class QuestionHallExitListener implements StatusListener {
    final MyQuestionHallActivity activity;

    QuestionHallExitListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onToggle(boolean z) {
        Intent intent = new Intent(Constants.ACTION_QUESTION_HALL_EXIT);
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
