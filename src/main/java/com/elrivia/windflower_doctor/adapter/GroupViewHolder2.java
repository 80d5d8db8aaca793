/*
 * Caches the name text and check icon of one group row so recycled rows skip findViewById.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder2 {
    final GroupAdapter adapter;
    TextView groupName;
    ImageView checkedIcon;

    GroupViewHolder2(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
