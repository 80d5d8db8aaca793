/*
 * Error side of UserCenterFragment.requestDoctorInfo. After the base listener has handled the
 * error, it shows a short toast with the text VolleyErrorHelper builds for the failure, using the
 * context given at construction.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

final class DoctorInfoErrorListener extends StrErrListener {
    final Context appContext;

    DoctorInfoErrorListener(Context context) {
        appContext = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        Toast.makeText(appContext, VolleyErrorHelper.getMessage(volleyError, appContext),
                Toast.LENGTH_SHORT).show();
    }
}
