/*
 * Holds one group row's icon and label so GroupAdapter can reuse them when it recycles the row.
 */
package com.elrivia.windflower_doctor.duedate;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
{

    ImageView icon;
    TextView label;
    final GroupTypePopup popup;

    GroupViewHolder(GroupTypePopup grouptypepopup)
    {
        popup = grouptypepopup;
    }
}
