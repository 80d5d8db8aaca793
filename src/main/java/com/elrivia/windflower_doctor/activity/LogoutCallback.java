/*
 * Handles the logout result for the user settings screen. On success it unregisters push for this
 * activity, starts the application's check thread and opens Login with the back and gone extras
 * set. It then marks the user logged out in preferences, finishes MainActivity if one is alive,
 * and finishes this activity. A failed logout, text callbacks and error callbacks do nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.tencent.android.tpush.XGPushManager;

class LogoutCallback implements StringCallback {

    private final SetUserActivity activity;

    LogoutCallback(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String __) { }
    @Override
    public void onFlag(boolean logoutSucceeded) {
        if (logoutSucceeded) {
            XGPushManager.unregisterPush(activity);
            SystemApplication.getInstance().startCheckThread();
            Intent intent = new Intent (activity, Login.class);
            intent.putExtra("back",true);
            intent.putExtra("gone",true);
            activity.startActivity(intent);
            AppPreferences.getInstance(activity).setLoggedIn(false);
            // MainActivity.instance can be null when no main screen is running, so it is finished
            // only when present.
            if (MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
            // The animition extra is set to false on this activity's own intent just before it
            // finishes.
            activity.getIntent().putExtra("animition", false);
            activity.finish();
        }
    }
    @Override
    public void onError(String __) { }
}
