/*
 * Handles a failed request on the advice screen. The base listener runs first, then a short toast
 * shows the message VolleyErrorHelper derives from the error; no dialog state is changed.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class MyAdviceErrorListener extends StrErrListener {

    private final MyAdviceActivity activity;

    MyAdviceErrorListener(final MyAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        Toast.makeText(activity.context, VolleyErrorHelper.getMessage(error, activity.context), Toast.LENGTH_SHORT).show();
    }
}
