/*
 * Holds one search-result row's image, title, play-count and creation-time views, plus a reference
 * to its adapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchViewHolder {

    final SearchAdapter adapter; // 主持者

    ImageView image;
    TextView title;
    TextView playNum;
    TextView createdTime;

    SearchViewHolder(SearchAdapter adapter) {
        this.adapter = adapter;
    }
}
