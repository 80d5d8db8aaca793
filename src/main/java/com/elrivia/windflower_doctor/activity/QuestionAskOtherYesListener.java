/*
 * Refresh handler: it sets questionType to 1 and empties lastQuestionId before loadQuestions. A
 * successful reply with questions then clears the adapter first, and stopRefresh ends the pull.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.ConfirmListener;

class QuestionAskOtherYesListener implements ConfirmListener {
    final QuestionAskForOtherActivity activity;

    QuestionAskOtherYesListener(QuestionAskForOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.questionType = 1;
        activity.lastQuestionId = "";
        activity.loadQuestions();
    }
}
