/*
 * Click listener that opens MothlyUserListActivity from the groups screen, which stays on the back
 * stack beneath it.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class UserControlGroupsOpenClickListener implements View.OnClickListener {

    final UserControlGroupsActivity activity;

    UserControlGroupsOpenClickListener(UserControlGroupsActivity userControlGroupsActivity) {
        this.activity = userControlGroupsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MothlyUserListActivity.class));
    }
}
