/*
 * Single shared Volley error listener that sends every VolleyError to
 * VideoChargeHelper.onRequestError; it holds no state, so one instance serves all requests.
 */
package com.elrivia.windflower_doctor.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SharedErrorListener implements Response.ErrorListener {
    private static final SharedErrorListener INSTANCE = new SharedErrorListener();

    private SharedErrorListener() {}

    public static Response.ErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VideoChargeHelper.onRequestError(error);
    }
}
