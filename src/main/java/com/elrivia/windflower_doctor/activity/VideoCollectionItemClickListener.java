/*
 * Opens the tapped collected video through RecommendFragment.loadVideo, passing the video id and
 * the activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrivia.windflower_doctor.fragment.RecommendFragment;

class VideoCollectionItemClickListener implements AdapterView.OnItemClickListener {
    final VideoCollectionActivity activity;

    VideoCollectionItemClickListener(VideoCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position counts header rows, so they are subtracted to get the adapter index;
        // with one header, position 1 maps to video 0.
        RecommendFragment.loadVideo(activity.adapter.getVideo(position - ((ListView) parent).getHeaderViewsCount()).id, activity);
    }
}
