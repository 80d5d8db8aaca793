/*
 * Tapping the captcha image makes Registration load a new captcha through loadCaptcha, reached
 * through the owning image listener.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class CaptchaRefreshClickListener implements View.OnClickListener {
    final CaptchaImageListener owner;

    CaptchaRefreshClickListener(CaptchaImageListener imageListener) {
        this.owner = imageListener;
    }

    @Override
    public void onClick(View paramView)
    {
        this.owner.registration.loadCaptcha();
    }
}
