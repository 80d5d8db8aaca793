/*
 * Keeps the header's title, play-count and image views so bindVideos can refill them without new
 * lookups.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class TopViewHolder{
    TextView titleView, playNumView;
    ImageView imageView;
    final VideoListFragment fragment;

    TopViewHolder(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
