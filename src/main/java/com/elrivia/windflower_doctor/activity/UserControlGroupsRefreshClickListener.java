/*
 * Click listener that reloads the groups by calling the activity's loadGroups each time its view
 * is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class UserControlGroupsRefreshClickListener implements View.OnClickListener {

    final UserControlGroupsActivity activity;

    UserControlGroupsRefreshClickListener(UserControlGroupsActivity userControlGroupsActivity) {
        this.activity = userControlGroupsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadGroups();
    }
}
