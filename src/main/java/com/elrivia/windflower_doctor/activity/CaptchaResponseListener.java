/*
 * Turns a Volley response into a captcha prompt by casting it to a Bitmap, closing the loading
 * dialog and loading the image into the activity's wait dialog. The dialog also gets a code-input
 * callback and an image-click listener, both built around this listener.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response;

class CaptchaResponseListener implements Response.Listener {
    final AccountAuthentication activity;

    CaptchaResponseListener(AccountAuthentication authentication) {
        this.activity = authentication;
    }

    public void showCaptcha(Bitmap bitmap) {
        activity.loadingDialog2.dismiss();
        Log.i("msg", "sucess-->");
        activity.waitDialog.setBitmap(bitmap);
        activity.waitDialog.setCallback(new AuthCodeInputListener(this));
        activity.waitDialog.setImageClickListener(new SendCodeClickListener(this));
        // A response that arrives while the dialog is already open only swaps the image and
        // listeners, without calling show again.
        if (!activity.waitDialog.isShowing()) {
            activity.waitDialog.show();
        }
    }

    @Override
    public void onResponse(Object response) {
        showCaptcha((Bitmap) response);
    }

}
