package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
