/*
 * Click handler that finishes the UserControlGroupsActivity passed to its constructor, closing
 * that screen when the bound view is tapped.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final UserControlGroupsActivity activity;

    CloseActivityListener(UserControlGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
