/*
 * Caches the name text and the select and next icons of one row, built and reused by
 * DepartmentAdapter.getView.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DepartmentViewHolder
{
    final DepartmentAdapter adapter;
    TextView nameText;
    ImageView nextIcon;
    ImageView selectIcon;

    DepartmentViewHolder(DepartmentAdapter paramDepartmentAdapter)
    {
        this.adapter = paramDepartmentAdapter;
    }
}
