/*
 * Handles the two message codes that the socket listeners post: 0 for a server-side logout and 1
 * for disconnects and connection errors.
 */
package com.elrivia.windflower_doctor.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.DialogActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.AppManager;
import com.elrivia.windflower_doctor.util.NetworkUtils;

class ServiceHandler extends Handler {

    final DialogueService service;
    ServiceHandler(DialogueService service) {
        this.service = service;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 医生被系统下线
                AppPreferences.getInstance(service).setLoggedIn(false);
                boolean isBack=SystemApplication.getInstance().isAppInBackground(service);//false ==处于前台
                // In the foreground with no logout dialog showing, it opens DialogActivity and
                // stops. Otherwise, including the foreground case where the dialog already exists,
                // it finishes the activities and ends the process.
                if(!isBack && DialogActivity.instance==null){
                    Intent alterIntent = new Intent(service,DialogActivity.class);
                    // A service is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    alterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(alterIntent);
                    break;
                }
                if (MainActivity.instance != null) {
                        MainActivity.instance.finish();
                }
                SystemApplication.getInstance().startCheckThread();
                AppManager.getInstance().finishAllActivity();
                System.exit(0);
                break;
            case 1:
                // Both conditions must hold; a logged-out doctor or no network leaves message 1
                // without effect.
                if (AppPreferences.getInstance(service).isLoggedIn() && NetworkUtils.isNetworkAvailable(service)) {
                    SystemApplication.getInstance().startCopyThread();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
