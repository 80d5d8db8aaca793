/*
 * Drives the get-code button of AccountAuthentication during a countdown. Each tick makes it
 * unclickable and shows the whole seconds left; finishing restores the re_get_code text,
 * clickability and the selected state.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.CountDownTimer;

import com.elrivia.windflower_doctor.R;

class CodeCountDownTimer extends CountDownTimer {
    final AccountAuthentication authentication;
    public CodeCountDownTimer(AccountAuthentication accountauthentication, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        authentication = accountauthentication;
    }
    @Override
    public void onFinish() {
        authentication.getCodeButton.setText(authentication.context.getResources().getString(R.string.re_get_code));
        authentication.getCodeButton.setClickable(true);
        authentication.getCodeButton.setSelected(true);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        authentication.getCodeButton.setClickable(false);
        // Integer division drops the remainder, so 59,800 ms left shows as "59".
        authentication.getCodeButton.setText((new StringBuilder()).append(millisUntilFinished / 1000L).append("").toString());
    }
}
