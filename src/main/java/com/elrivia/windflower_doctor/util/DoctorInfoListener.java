/*
 * Handles the doctor profile response: after FastJsonListener runs its own handling, a successful
 * reply's doctor data is saved to AppPreferences.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Context;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import volley.toolbox.FastJsonListener;

final class DoctorInfoListener extends FastJsonListener {
    final Context context;

    DoctorInfoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        // The response must be a DoctorAction; any other type throws ClassCastException.
        DoctorAction doctorAction = (DoctorAction) response;
        // When success is false nothing is saved, and any stored doctor stays as it was.
        if (doctorAction.success) {
            DoctorBeen data = doctorAction.data;
            AppPreferences.getInstance(context).saveDoctor(data);
        }
    }
}
