/*
 * Click handler that opens PostReportActivity for the question shown in ReportActivity, passing
 * its questionId as the "questionId" extra. The report screen is not finished and stays on the
 * back stack.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class PostReportClickListener implements View.OnClickListener
{
    final ReportActivity activity;

    PostReportClickListener(ReportActivity paramReportActivity)
    {
        this.activity = paramReportActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.activity, PostReportActivity.class);
        localIntent.putExtra("questionId", this.activity.question.questionId);
        this.activity.startActivity(localIntent);
    }
}
