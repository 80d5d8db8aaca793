/*
 * Handles a failed advice request by hiding the AddAdvicesTextActivity loading indicator first,
 * then passing the error on to StrErrListener's own handling.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class AdviceErrorListener extends StrErrListener {

    final AddAdvicesTextActivity activity;

    AdviceErrorListener(AddAdvicesTextActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        super.onErrorResponse(error);
    }
}
