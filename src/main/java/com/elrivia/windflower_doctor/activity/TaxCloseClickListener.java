/*
 * Click listener for the tax page's close control. It finishes TaxActivity, returning to the
 * screen beneath it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class TaxCloseClickListener implements View.OnClickListener {

    final TaxActivity activity;

    TaxCloseClickListener(TaxActivity taxActivity) {
        this.activity = taxActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
