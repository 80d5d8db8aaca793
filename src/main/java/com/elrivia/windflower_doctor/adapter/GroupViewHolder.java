/*
 * Caches the name, count, rename, delete and arrow views of one group row, so UserGroupAdapter can
 * reuse them through the view tag.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final UserGroupAdapter adapter;
    TextView nameView;
    TextView countView;
    TextView renameButton;
    TextView deleteButton;
    ImageView arrowView;

    GroupViewHolder(UserGroupAdapter groupAdapter) {
        this.adapter = groupAdapter;
    }
}
