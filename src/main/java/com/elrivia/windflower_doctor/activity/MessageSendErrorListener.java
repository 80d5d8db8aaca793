/*
 * Handles a failed message request. After the base listener runs, it shows a short toast whose
 * text VolleyErrorHelper derives from the error; no dialog is closed here.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class MessageSendErrorListener extends StrErrListener {

    private final MessageActivity activity;

    MessageSendErrorListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        Toast.makeText(activity, VolleyErrorHelper.getMessage(error, activity.context), Toast.LENGTH_SHORT).show();
    }
}
