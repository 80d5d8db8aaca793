/*
 * Handles the search button on the video tab page: it records a "videosearch" event and then
 * starts VideoSearchActivity from the fragment's activity, with no verification check before it.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.activity.VideoSearchActivity;
import com.elrivia.windflower_doctor.util.EventTracker;

class VideoSearchClickListener implements View.OnClickListener{
    final VideoTabFragment fragment;

    VideoSearchClickListener(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        /**
         * 统计事件
         */
        EventTracker.onEvent(fragment.getActivity(), "videosearch");
        Intent intent = new Intent(fragment.getActivity(), VideoSearchActivity.class);
        fragment.startActivity(intent);
    }
}
