/*
 * Result listener that opens the activity's rob popup when it receives true and does nothing on
 * false.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.network.contract.ResultListener;

class QuestionHallFirstListener implements ResultListener {
    final MyQuestionHallActivity activity;

    QuestionHallFirstListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onToggle(boolean z) {
        if (z) {
            this.activity.showRobPopup();
        }
    }
}
