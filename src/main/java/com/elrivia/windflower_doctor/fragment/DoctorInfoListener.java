/*
 * Success side of UserCenterFragment.requestDoctorInfo. When the parsed DoctorAction reports
 * success, its data is stored through AppPreferences.saveDoctor; otherwise its message is toasted.
 * Nothing on screen is refreshed here.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import volley.toolbox.FastJsonListener;

final class DoctorInfoListener extends FastJsonListener {
    final Context appContext;

    DoctorInfoListener(Context context) {
        appContext = context;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        DoctorAction doctorAction = (DoctorAction) response;

        if (doctorAction.success) {
            // The saved doctor is what later loadDoctor calls return, such as the ones in
            // findViews and refreshUserInfo.
            AppPreferences.getInstance(appContext).saveDoctor(doctorAction.data);
        } else {
            Toast.makeText(appContext, doctorAction.message, Toast.LENGTH_SHORT).show();
        }
    }
}
