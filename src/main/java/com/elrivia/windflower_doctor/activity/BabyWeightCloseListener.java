/*
 * Click handler that closes the BabyWeightActivity it was created with by calling finish on every
 * click.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BabyWeightCloseListener implements View.OnClickListener {

    final BabyWeightActivity activity;

    BabyWeightCloseListener(BabyWeightActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
