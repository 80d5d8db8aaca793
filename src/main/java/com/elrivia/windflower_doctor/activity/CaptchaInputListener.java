/*
 * Forwards the code typed into the captcha dialog to Registration.loadSms together with that
 * dialog, reaching Registration through the owning CaptchaImageListener.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.dialog.CodeSubmitCallback;

class CaptchaInputListener implements CodeSubmitCallback {
    final CaptchaImageListener owner;

    CaptchaInputListener(CaptchaImageListener captchaImageListener1) {
        this.owner = captchaImageListener1;
    }

    @Override
    public void onCodeSubmit(String code) {
        this.owner.registration.loadSms(code, this.owner.registration.captchaDialog);
    }
}
