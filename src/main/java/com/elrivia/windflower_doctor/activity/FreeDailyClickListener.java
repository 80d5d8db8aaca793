/*
 * Builds the free-daily picker once with min 0, max 10 and mode 1, keeps it in stopListener, and
 * shows it on each click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class FreeDailyClickListener implements View.OnClickListener {

    private final SeverSetActivity activity;

    FreeDailyClickListener(SeverSetActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.stopListener == null) {
            activity.stopListener = new FreeDailyPicker(activity ,activity, 0, 10, 1);
        }
        activity.stopListener.show2();
    }
}
