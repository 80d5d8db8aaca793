/*
 * Back button handler for SelectAdviceActivity that calls stepBack on the activity instead of
 * finishing it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class SelectAdviceBackClickListener implements View.OnClickListener
{
    final SelectAdviceActivity activity;

    SelectAdviceBackClickListener(SelectAdviceActivity paramSelectAdviceActivity)
    {
        this.activity = paramSelectAdviceActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.stepBack();
    }
}
