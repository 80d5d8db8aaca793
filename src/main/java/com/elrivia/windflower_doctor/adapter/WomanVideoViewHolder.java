/*
 * Caches the row views for both WomanVideoAdapter layouts; each layout fills only its own subset,
 * and tag stays null for flat-list rows, which getView relies on to tell the two apart.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.fresco.SimpleView;

class WomanVideoViewHolder {
	final WomanVideoAdapter adapter;
	SimpleView image;
	TextView title;
	TextView name;
	TextView time;
	TextView tag;
	TextView content;
	TextView playNum;
	TextView scorePay;

    WomanVideoViewHolder(WomanVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
