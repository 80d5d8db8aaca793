/*
 * Caches a record row's date and value views for RecordAdapter2.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

class RecordViewHolder2 {
	TextView timeText;
	TextView valueText;
}
