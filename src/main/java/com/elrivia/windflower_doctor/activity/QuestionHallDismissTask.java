/*
 * Runnable that dismisses the PopupWindow passed to its constructor, so the dismissal can be
 * posted to run later.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.PopupWindow;

class QuestionHallDismissTask implements Runnable {
    final MyQuestionHallActivity activity;
    final PopupWindow popupWindow;

    QuestionHallDismissTask(MyQuestionHallActivity myQuestionHallActivity, PopupWindow popupWindow) {
        this.activity = myQuestionHallActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        this.popupWindow.dismiss();
    }
}
