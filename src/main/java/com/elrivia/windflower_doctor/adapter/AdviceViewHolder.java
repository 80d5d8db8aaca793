/*
 * Caches one advice row's name and select views for AdviceAdapter, stored as the row's tag.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AdviceViewHolder {
	public TextView nameView;
	public ImageView selectView;
	final AdviceAdapter adapter;

	public AdviceViewHolder(AdviceAdapter adapter) {
		this.adapter = adapter;
	}
}
