/*
 * Back-button handler that closes the invite explanation screen by finishing its activity,
 * returning to the screen that launched it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class InviteBackClickListener implements View.OnClickListener {

    private final InviteExplain explain;

    InviteBackClickListener(final InviteExplain explain) {
        this.explain = explain;
    }

    @Override
    public void onClick(final View v) {
        explain.finish();
    }
}
