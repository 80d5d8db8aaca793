/*
 * Handles a failed department-list request on the doctor verification screen. It runs the base
 * error handling, closes the activity's loading dialog and toasts a message built from the Volley
 * error.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class DepartmentErrorListener extends StrErrListener {
    final DoctorVerifyActivity activity;

    DepartmentErrorListener(DoctorVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        this.activity.loadingDialog.dismiss();
        // The text comes from VolleyErrorHelper using the activity's context, so the wording
        // depends on that helper, not on this class.
        Toast.makeText(this.activity,
                VolleyErrorHelper.getMessage(error, this.activity.context),
                Toast.LENGTH_SHORT).show();
    }
}
