/*
 * Confirm handler for the add-group dialog: a name that trims to empty triggers a toast, and any
 * other name starts a CreateGroupTask with the trimmed name and a URL carrying the doctor's id.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class GroupNameConfirmListener implements View.OnClickListener {
    final GroupAddDialogListener parent;
    final EditText nameInput;

    GroupNameConfirmListener(GroupAddDialogListener parent, EditText nameInput) {
        this.parent = parent;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        if (nameInput.getText().toString().trim().equals("")) {
            Toast.makeText(this.parent.activity.context, "请填写新建分组名称", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays open here; the task's result handler cancels it.
            new CreateGroupTask(this.parent.activity, this.nameInput.getText().toString().trim()).execute(new String[]{"http://api2.medapp.example/api/group/doctor/add?doctorId=" + this.parent.activity.userManager.getDoctorId()});
        }
    }
}
