/*
 * Click listener for the splash screen's close control. It hands each click, with its view, to the
 * activity's skipSplash. The constructor is private, so instances come from the static create
 * factory.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class SplashCloseClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashCloseClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashCloseClickListener(activity);
    }

    private static View.OnClickListener createFromPrivate(SplashActivity activity) {
        return new SplashCloseClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.skipSplash(view);
    }
}
