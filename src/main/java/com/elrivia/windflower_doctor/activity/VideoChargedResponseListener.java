/*
 * Volley success listener that hands each response object, uncast and unchecked, to
 * VideoChargedActivity.onVideosLoaded. Instances come from the static create method.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.Response.Listener;

final class VideoChargedResponseListener implements Listener {
    private final VideoChargedActivity activity;

    private VideoChargedResponseListener(VideoChargedActivity activity) {
        this.activity = activity;
    }

    public static Listener create(VideoChargedActivity activity) {
        return new VideoChargedResponseListener(activity);
    }

    private static Listener newListener(VideoChargedActivity activity) {
        return new VideoChargedResponseListener(activity);
    }

    @Override
    public void onResponse(Object response) {
        this.activity.onVideosLoaded(response);
    }
}
