/*
 * Creates the online-cost picker once with min 5, max 15 and mode 2, keeps it in startListener,
 * and shows that instance on every click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class OnlineCostClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    OnlineCostClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.startListener == null) {
            activity.startListener = new OnlineCostPicker(activity, activity, 5, 15, 2);
        }
        activity.startListener.show2();
    }
}
