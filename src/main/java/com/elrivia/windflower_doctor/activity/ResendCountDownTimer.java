/*
 * Countdown for Registration's get-code button. Each tick disables the button and shows the whole
 * seconds left. On finish it restores the resend label, clickability and selected state.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.CountDownTimer;

import com.elrivia.windflower_doctor.R;

class ResendCountDownTimer extends CountDownTimer {
    final Registration registration;

    public ResendCountDownTimer(Registration paramRegistration, long paramLong1, long paramLong2)
    {
        super(paramLong1, paramLong2);
        this.registration = paramRegistration;
    }

    @Override
    public void onFinish()
    {
        this.registration.getCodeButton.setText(this.registration.context.getResources().getString(R.string.re_get_code));
        this.registration.getCodeButton.setClickable(true);
        this.registration.getCodeButton.setSelected(true);
    }

    @Override
    public void onTick(long paramLong)
    {
        this.registration.getCodeButton.setClickable(false);
        // Integer division truncates; for example, 59800 ms left shows 59.
        this.registration.getCodeButton.setText(paramLong / 1000L + "");
    }
}
