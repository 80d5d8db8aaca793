/*
 * Click handler that passes each click, with the clicked view, to
 * VideoChargedActivity.onBackClicked. The constructor is private, so instances come from the
 * static create method.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class VideoChargedClickListener implements View.OnClickListener {
    private final VideoChargedActivity activity;

    private VideoChargedClickListener(VideoChargedActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoChargedActivity activity) {
        return new VideoChargedClickListener(activity);
    }

    private static View.OnClickListener newListener(VideoChargedActivity activity) {
        return new VideoChargedClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackClicked(v);
    }
}
