/*
 * Opens a tapped video: it reads the VideoBeen at the clicked position from the list fragment's
 * adapter, records its id as the fragment's selected video, and passes that id with the host
 * activity to RecommendFragment.loadVideo.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment fragment;

    VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoBeen video = (VideoBeen) fragment.adapter.getItem(position);
        fragment.selectedVideoId = video.id;
        RecommendFragment.loadVideo(fragment.selectedVideoId, (BaseActivity) fragment.getActivity());
    }
}
