/*
 * Caches the three TextViews of one item_doctor row for InviteAdapter, which stores the holder in
 * the row's tag.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.TextView;

class ViewHolder {
    final InviteDoctorFragment fragment;
    TextView nameView;
    TextView timeView;
    TextView statusView;

    ViewHolder(InviteDoctorFragment fragment) {
        this.fragment = fragment;
    }
}
