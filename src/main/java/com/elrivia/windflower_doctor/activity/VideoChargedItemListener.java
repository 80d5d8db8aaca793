/*
 * Item click listener for the charged-video list that forwards the clicked view and its position
 * to VideoChargedActivity.onVideoClicked. Construction goes through the static create method
 * because the constructor is private.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.adapter.OnItemClickListener;

final class VideoChargedItemListener implements OnItemClickListener {
    private final VideoChargedActivity activity;

    private VideoChargedItemListener(VideoChargedActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(VideoChargedActivity activity) {
        return new VideoChargedItemListener(activity);
    }

    private static OnItemClickListener newListener(VideoChargedActivity activity) {
        return new VideoChargedItemListener(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.onVideoClicked(view, position);
    }
}
