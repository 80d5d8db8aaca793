/*
 * Click handler that closes the AttestationActivity it was created with by calling finish on every
 * click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class AttestationCloseListener implements View.OnClickListener {

    final AttestationActivity activity;

    AttestationCloseListener(AttestationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
