/*
 * Lazily creates the monthly-count picker with min 0, max 10 and mode 1, caches it in
 * refreshListener, and shows it on every click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class MonthlyNumClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    MonthlyNumClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshListener == null) {
            activity.refreshListener = new MonthlyNumPicker(activity, activity, 0, 10, 1);
        }
        activity.refreshListener.show2();
    }
}
