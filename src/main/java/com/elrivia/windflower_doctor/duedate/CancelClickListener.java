/*
 * Click handler that dismisses the DueDateActivity popup it was constructed with.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DueDateActivity owner;

    CancelClickListener(DueDateActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
