/*
 * Holds one collection row's left and right sections, image, title, play-count and points views,
 * plus a reference to its adapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频集合列表的条目控件
 */

class VideoCollectionViewHolder {
    final VideoCollectionAdapter adapter; // 主持者
    View itemLeft, itemRight;
    ImageView image;
    TextView title, playNum, scorePay;

    VideoCollectionViewHolder(VideoCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
