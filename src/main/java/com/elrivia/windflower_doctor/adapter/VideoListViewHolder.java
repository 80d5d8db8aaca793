/*
 * Keeps the image and title views of one video row so VideoListAdapter can reuse them.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoListViewHolder {
    final VideoListAdapter adapter;
    ImageView image;
    TextView title;

    VideoListViewHolder(VideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
