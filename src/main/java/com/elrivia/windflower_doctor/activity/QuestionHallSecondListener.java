/*
 * Validation listener that shows the activity's popup window when it receives true and ignores
 * false.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.network.contract.ValidationListener;

class QuestionHallSecondListener implements ValidationListener {
    final MyQuestionHallActivity activity;

    QuestionHallSecondListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onToggle(boolean z) {
        if (z) {
            this.activity.showPopupWindow();
        }
    }
}
