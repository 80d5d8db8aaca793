/*
 * Holds the date and value text views of one blood pressure row so getView can reuse them without
 * repeating findViewById.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

class BloodPressureViewHolder {
    final BloodPressureAdapter adapter;
    TextView timeText;
    TextView valueText;

    BloodPressureViewHolder(BloodPressureAdapter adapter) {
        this.adapter = adapter;
    }
}
