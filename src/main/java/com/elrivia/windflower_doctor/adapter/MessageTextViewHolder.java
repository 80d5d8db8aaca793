/*
 * Caches the picture, description and sender views of a text message row built by MessageAdapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.fresco.SimpleView;

class MessageTextViewHolder {
	final MessageAdapter adapter;
	SimpleView image;
	TextView description;
	TextView tag;

    MessageTextViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
