package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.fresco.SimpleView;

/**
 * Caches one tool row's icon, title and subtitle views.
 * Row view cache for ToolsAdapter. Only owner is set here, and the view fields start null.
 */
class ImageViewHolder {

    final ToolsAdapter owner;
    TextView title;
    TextView subtitle;
    SimpleView image;

    ImageViewHolder(ToolsAdapter owner) {
        this.owner = owner;
    }
}
