/*
 * Pull-to-refresh listener that reloads the activity's remarks each time the list is pulled.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.OnRefreshListener;

class SickRemarkRefreshCallback implements OnRefreshListener {

    final SickRemarkActivity activity;

    SickRemarkRefreshCallback(SickRemarkActivity sickRemarkActivity) {
        this.activity = sickRemarkActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadRemarks();
    }
}
