/*
 * Volley success listener that keeps a Context and passes each response, with that context, to
 * VideoChargeHelper.showChargeSuccess.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Context;

import com.android.volley.Response;

final class ContextResponseListener implements Response.Listener {
    private final Context context;

    private ContextResponseListener(Context context) {
        this.context = context;
    }

    /**
     * Both this factory and wrap make a new listener for each call.
     */
    public static Response.Listener of(Context context) {
        return new ContextResponseListener(context);
    }

    private static Response.Listener wrap(Context context) {
        return new ContextResponseListener(context);
    }

    @Override
    public void onResponse(Object response) {
        // The response is passed on as a plain Object; VideoChargeHelper decides how to read it.
        VideoChargeHelper.showChargeSuccess(context, response);
    }
}
