package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elrivia.windflower_doctor.storage.AppPreferences;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A user who logged out goes to the login screen instead of the main screen.
        activity.startActivity(new Intent(activity, AppPreferences.getInstance(activity).isLoggedIn() ? MainActivity.class : Login.class));
        activity.finish();
    }
}
