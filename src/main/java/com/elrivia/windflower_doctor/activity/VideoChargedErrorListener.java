/*
 * Volley error listener that forwards each failed request's VolleyError to
 * VideoChargedActivity.onLoadError, where the handling happens. Because the constructor is
 * private, instances come from the static create method.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class VideoChargedErrorListener implements ErrorListener {
    private final VideoChargedActivity activity;

    private VideoChargedErrorListener(VideoChargedActivity activity) {
        this.activity = activity;
    }

    public static ErrorListener create(VideoChargedActivity activity) {
        return new VideoChargedErrorListener(activity);
    }

    private static ErrorListener newListener(VideoChargedActivity activity) {
        return new VideoChargedErrorListener(activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.onLoadError(error);
    }
}
