/*
 * Click listener for the splash screen's enter control. It hands each click, with its view, to the
 * activity's enterLogin. The constructor is private, so instances come from the static create
 * factory.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class SplashEnterClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashEnterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashEnterClickListener(activity);
    }

    private static View.OnClickListener createFromPrivate(SplashActivity activity) {
        return new SplashEnterClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.enterLogin(view);
    }
}
