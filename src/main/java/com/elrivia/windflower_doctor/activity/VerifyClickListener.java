/*
 * Click handler that forwards each click, with the clicked view, to VerifyActivity.onBackClicked.
 * Instances come from the static create method because the constructor is private.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener {
    private final VerifyActivity activity;

    private VerifyClickListener(VerifyActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VerifyActivity activity) {
        return new VerifyClickListener(activity);
    }

    private static View.OnClickListener newListener(VerifyActivity activity) {
        return new VerifyClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackClicked(v);
    }
}
