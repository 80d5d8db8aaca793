/*
 * Caches a record row's date and value text views for RecordAdapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

class RecordViewHolder {
	TextView timeView;
	TextView valueView;
	final RecordAdapter adapter;

	RecordViewHolder(RecordAdapter adapter) {
		this.adapter = adapter;
	}
}
