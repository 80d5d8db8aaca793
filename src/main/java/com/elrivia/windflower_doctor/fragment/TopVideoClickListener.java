/*
 * Click handler for the header view of a video list that forwards each click to
 * VideoListFragment.onTopClicked; instances come from the static factory because the constructor
 * is private.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;

final class TopVideoClickListener implements View.OnClickListener{
    private final VideoListFragment video;

    private TopVideoClickListener(VideoListFragment video) {
        this.video = video;
    }
    public static View.OnClickListener of(VideoListFragment video) {
        return  new TopVideoClickListener(video);
    }
    private static View.OnClickListener ofAlternate(VideoListFragment video) {
        return  new TopVideoClickListener(video);
    }

    @Override
    public void onClick(View v) {
        video.onTopClicked(v);
    }
}
