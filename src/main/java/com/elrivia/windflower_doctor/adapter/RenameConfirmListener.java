/*
 * Checks the new group name and sends the rename request; the dialog stays open until
 * RenameGroupTask closes it.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RenameConfirmListener implements View.OnClickListener {
    final RenameClickListener parent;
    final EditText editText;

    RenameConfirmListener(RenameClickListener parent, EditText editText) {
        this.parent = parent;
        this.editText = editText;
    }

    public void onClick(View v) {
        // Blank or whitespace-only input only shows a toast. Otherwise the task gets the trimmed
        // name, the row position and that group's id, with the session's doctor id in the address.
        if (editText.getText().toString().trim().equals("")) {
            Toast.makeText(parent.adapter.context, "请填写重命名", Toast.LENGTH_SHORT).show();
        } else {
            new RenameGroupTask(parent.adapter, editText.getText().toString().trim(), parent.position, parent.adapter.groups.get(parent.position).getId()).execute("http://api2.ask.example/api/group/doctor/edit?doctorId=" + parent.adapter.session.getDoctorId());
        }
    }
}
