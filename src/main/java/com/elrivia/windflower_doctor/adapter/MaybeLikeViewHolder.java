/*
 * Holds one suggested-video row's image, title and play-count views, keeping a reference to its
 * adapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 可能也喜欢的视频条目
class MaybeLikeViewHolder {
    final MaybeLikeAdapter adapter; // 主持者
    ImageView image;
    TextView title,playNum;

    MaybeLikeViewHolder(MaybeLikeAdapter adapter) {
        this.adapter = adapter;
    }
}
