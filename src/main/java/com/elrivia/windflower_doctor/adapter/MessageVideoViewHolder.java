/*
 * Caches the cover, title, play count and points views of a video message row built by
 * MessageAdapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.fresco.SimpleView;

class MessageVideoViewHolder {
	final MessageAdapter adapter;
	SimpleView image;
	TextView title;
	TextView playNum;
	TextView scorePay;

    MessageVideoViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
