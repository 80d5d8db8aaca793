/*
 * Refresh trigger for the application list: it sets initialized so that the reply replaces the
 * current rows, then reloads the applications.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.ConfirmListener;

class MonthlyUserRefreshListener implements ConfirmListener {

    private final MothlyUserListActivity activity;

    MonthlyUserRefreshListener(final MothlyUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.initialized = true;
        activity.loadApplications();
    }
}
