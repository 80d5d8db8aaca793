/*
 * Handles a failed verification submit. It runs the base error handling, closes the loading dialog
 * and toasts a message derived from the Volley error.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class DoctorVerifyErrorListener extends StrErrListener {
    final DoctorVerifyActivity activity;

    DoctorVerifyErrorListener(DoctorVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Closing the dialog here matters because the success listener is never called on an
        // error.
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity,
                VolleyErrorHelper.getMessage(error, this.activity.context),
                Toast.LENGTH_SHORT).show();
    }
}
