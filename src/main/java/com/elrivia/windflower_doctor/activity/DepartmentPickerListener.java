/*
 * A wheel picker that writes the chosen entry back into DoctorVerifyActivity. The picker reports
 * the choice as the entry's index in text form. The type chosen at construction selects the
 * target: department name and id, position title, or sex label.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.entity.DepartmentBeen;
import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

import java.util.List;

class DepartmentPickerListener extends AbstractDatePicker {

    final DoctorVerifyActivity activity;
    List<DepartmentBeen> departments;

    int type;

    DepartmentPickerListener(DoctorVerifyActivity activity, List data, int type) {
        super(activity.context, data, type);
        this.departments = data;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onPicked(String data) {
        if (type == 1) {
            // The picked text is parsed as an index, so "2" selects the third entry; text that is
            // not a number would throw NumberFormatException.
            activity.departmentTv.setText(departments.get(Integer.parseInt(data)).department);
            // Only type 1 stores an id; departId is later sent as the "depart" parameter of the
            // verification request.
            activity.departId = departments.get(Integer.parseInt(data)).id;
        } else if (type == 2) {
            activity.positionTv.setText(departments.get(Integer.parseInt(data)).dataName);
        } else if (type == 3) {
            // Type 3 indexes activity.sexList, not the list given to this picker, so both lists
            // must have the same order and length.
            activity.sexTv.setText(((DepartmentBeen) activity.sexList.get(Integer.parseInt(data))).dataName);
        }
    }
}
