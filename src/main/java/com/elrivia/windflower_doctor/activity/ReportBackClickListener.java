/*
 * Back button handler that closes ReportActivity by calling finish, setting no result for the
 * caller.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener
{
    final ReportActivity activity;

    ReportBackClickListener(ReportActivity paramReportActivity)
    {
        this.activity = paramReportActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.finish();
    }
}
