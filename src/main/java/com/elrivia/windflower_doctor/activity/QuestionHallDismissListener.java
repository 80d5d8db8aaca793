/*
 * Click listener that dismisses the PopupWindow passed to its constructor.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.PopupWindow;

class QuestionHallDismissListener implements View.OnClickListener {
    final MyQuestionHallActivity activity;
    final PopupWindow popupWindow;

    QuestionHallDismissListener(MyQuestionHallActivity myQuestionHallActivity, PopupWindow popupWindow) {
        this.activity = myQuestionHallActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
