/*
 * Cancel button handler for the add-group dialog; it dismisses the shared loadingDialog25 reached
 * through the parent listener's activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final GroupAddDialogListener parent;

    CancelDialogListener(GroupAddDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.loadingDialog25.dismiss();
    }
}
