/*
 * Click handler that asks ReportActivity to answer its current question by passing the question's
 * questionId to answerQuestion.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class ReportQuestionClickListener implements View.OnClickListener
{
    final ReportActivity activity;

    ReportQuestionClickListener(ReportActivity paramReportActivity)
    {
        this.activity = paramReportActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.answerQuestion(this.activity.question.questionId);
    }
}
