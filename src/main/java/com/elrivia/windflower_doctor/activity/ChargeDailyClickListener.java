/*
 * Builds the daily-charge picker on the first click with min 0, max 10 and mode 1, caches it in
 * priceListener, and shows that same instance on every click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class ChargeDailyClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    ChargeDailyClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.priceListener == null) {
            activity.priceListener = new ChargeDailyPicker(activity, activity, 0, 10, 1);
        }
        activity.priceListener.show2();
    }
}
