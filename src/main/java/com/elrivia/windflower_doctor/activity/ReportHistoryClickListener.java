/*
 * Opens HistoryAskingActivity for the user who asked the question shown in ReportActivity, passing
 * that userId in a Bundle under "userId". The report screen is not finished, so back returns to
 * it.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReportHistoryClickListener implements View.OnClickListener
{
    final ReportActivity activity;

    ReportHistoryClickListener(ReportActivity paramReportActivity)
    {
        this.activity = paramReportActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.activity, HistoryAskingActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("userId", this.activity.question.userId);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
    }
}
