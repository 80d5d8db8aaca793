/*
 * Creates the monthly-cost picker once with min 0, max 10 and mode 3, caches it in saveListener,
 * and shows the cached instance on every click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class MonthlyCostClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    MonthlyCostClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.saveListener == null) {
            activity.saveListener = new MonthlyCostPicker(activity, activity, 0, 10, 3);
        }
        activity.saveListener.show2();

    }
}
