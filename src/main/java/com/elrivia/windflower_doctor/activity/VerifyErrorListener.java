/*
 * Error callback for the verify request. After the StrErrListener base handling, it dismisses
 * progressDialog4 and shows a toast with the message that VolleyErrorHelper derives from the
 * error.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class VerifyErrorListener extends StrErrListener {
    private final VerifyActivity activity;

    VerifyErrorListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        this.activity.progressDialog4.dismiss();
        Toast.makeText(this.activity, VolleyErrorHelper.getMessage(volleyError, this.activity.context), Toast.LENGTH_SHORT).show();
    }
}
