/*
 * Receives the captcha bitmap for Registration, closes the loading dialog and loads the image into
 * the captcha dialog. It wires the dialog's submit callback to CaptchaInputListener and image taps
 * to CaptchaRefreshClickListener.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response;

class CaptchaImageListener implements Response.Listener {
    final Registration registration;

    CaptchaImageListener(Registration paramRegistration) {
        this.registration = paramRegistration;
    }

    public void showCaptcha(Bitmap bitmap) {
        this.registration.loadingDialog.dismiss();
        Log.i("msg", "sucess-->");
        this.registration.captchaDialog.setBitmap(bitmap);
        this.registration.captchaDialog.setCallback(new CaptchaInputListener(this));
        this.registration.captchaDialog.setImageClickListener(new CaptchaRefreshClickListener(this));
        // The dialog is shown only when it is not already visible, so a refresh puts the new
        // bitmap into the dialog that is already open.
        if (!this.registration.captchaDialog.isShowing())
            this.registration.captchaDialog.show();
    }

    @Override
    public void onResponse(Object response) {
        showCaptcha((Bitmap) response);
    }
}
