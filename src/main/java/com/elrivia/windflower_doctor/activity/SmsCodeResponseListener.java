/*
 * Handles the SMS code reply sent after a captcha is entered. On success it toasts, deselects the
 * get-code button, starts Registration's countdown and closes the captcha dialog. On failure it
 * toasts the message from the Msg.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

class SmsCodeResponseListener extends FastJsonListener {
    final com.elrivia.windflower_doctor.view.dialog.PicVerifyDialog dialog;
    final Registration registration;

    SmsCodeResponseListener(Registration paramRegistration, com.elrivia.windflower_doctor.view.dialog.PicVerifyDialog paramPicVerifyDialog)
    {
        this.registration = paramRegistration;
        this.dialog = paramPicVerifyDialog;
    }

    @Override
    public void onResponse(Object paramObject)
    {
        super.onResponse(paramObject);
        Msg localMsg = (Msg)paramObject;
        if (localMsg.success) {
            Toast.makeText(this.registration, "发送验证码成功！", Toast.LENGTH_SHORT).show();
            this.registration.getCodeButton.setSelected(false);
            this.registration.countDownTimer.start();
            // The dialog is closed only on success; after a failure it stays open.
            this.dialog.dismiss();
        }
        else {
            Toast.makeText(this.registration, localMsg.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
