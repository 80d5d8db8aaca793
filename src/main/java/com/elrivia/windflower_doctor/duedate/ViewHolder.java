/*
 * Caches a department row's check icon and label so DepartmentAdapter can fill recycled rows
 * without looking the views up again.
 */
package com.elrivia.windflower_doctor.duedate;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final DepartmentPopup panel;

    ImageView checkIcon;
    TextView typeName;

    ViewHolder(DepartmentPopup departmentPopup) {
        this.panel = departmentPopup;
    }

}
