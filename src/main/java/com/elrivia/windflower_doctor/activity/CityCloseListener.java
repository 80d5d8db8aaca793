/*
 * Closes the city-selection screen when the attached view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class CityCloseListener implements View.OnClickListener {
    final CityActivity activity;

    CityCloseListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
