/*
 * Receives the parsed department-list response for the doctor verification screen. After closing
 * the loading dialog, it either opens a wheel picker over the returned entries or toasts the
 * server message. The departmentType given at construction is passed to the picker, which uses it
 * to decide which field the choice fills.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.DepartmentBeen;

import volley.toolbox.FastJsonListener;

class DepartmentListListener extends FastJsonListener {
    final DoctorVerifyActivity activity;
    final int departmentType;

    /**
     * departmentType must be 1, 2 or 3 for the picker to write anything back.
     */
    DepartmentListListener(DoctorVerifyActivity activity, int departmentType) {
        this.activity = activity;
        this.departmentType = departmentType;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        this.activity.loadingDialog.dismiss();

        DepartmentBeen bean = (DepartmentBeen) response;

        if (bean.success) {
            // A successful reply with a null or empty list shows nothing, not even a toast.
            if (bean.data != null && bean.data.size() > 0) {
                DepartmentPickerListener datePicker = new DepartmentPickerListener(activity, bean.data, departmentType);
                datePicker.show2();
            }
        } else {
            Toast.makeText(activity, bean.message, Toast.LENGTH_SHORT).show();
        }
    }
}
