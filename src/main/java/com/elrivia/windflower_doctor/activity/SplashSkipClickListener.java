/*
 * Click listener for the splash screen's skip control. It hands each click, with its view, to the
 * activity's enterMain. The constructor is private, so instances come from the static create
 * factory.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class SplashSkipClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashSkipClickListener(activity);
    }

    private static View.OnClickListener createFromPrivate(SplashActivity activity) {
        return new SplashSkipClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.enterMain(view);
    }
}
