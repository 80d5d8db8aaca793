/*
 * Caches one user row's avatar, text views and checkbox for GroupUserAdapter.getView. Only adapter
 * is set here, and the view fields start null.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundedImageView;

class GroupUserViewHolder {

    final GroupUserAdapter adapter;

    RoundedImageView avatar;
    TextView nickText;
    TextView ageText;
    TextView pregnancyText;
    CheckBox checkBox;

    GroupUserViewHolder(GroupUserAdapter adapter) {
        this.adapter = adapter;
    }
}
