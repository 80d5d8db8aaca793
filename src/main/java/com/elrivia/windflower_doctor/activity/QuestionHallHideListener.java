/*
 * Toggle listener that hides the classification list when it receives true; false leaves the list
 * as it is.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.network.contract.ToggleListener;

class QuestionHallHideListener implements ToggleListener {
    final MyQuestionHallActivity activity;

    QuestionHallHideListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onToggle(boolean z) {
        if (z) {
            this.activity.classListView.setVisibility(View.GONE);
        }
    }
}
