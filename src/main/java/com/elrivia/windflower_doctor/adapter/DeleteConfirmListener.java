/*
 * Confirms a group deletion: it starts a DeleteGroupTask for the chosen group, with the session's
 * doctor id in the request address. The dialog closes at once, without waiting for the result.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // 删除
        new DeleteGroupTask(parent.adapter, parent.adapter.groups.get(parent.position).getId(), parent.position)
                .execute("http://api2.ask.example/api/group/doctor/delete?doctorId=" + parent.adapter.session.getDoctorId());
        parent.adapter.dialog.dismiss();
    }
}
