/*
 * Creates the monthly range picker on first click with min 0, max 10 and mode 4, caches it in
 * callbackListener, and shows it on each click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class MonthlyRangeClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    MonthlyRangeClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.callbackListener == null){
            activity.callbackListener = new MonthlyRangePicker(activity, activity, 0, 10, 4);
        }
        activity.callbackListener.show2();
    }
}
