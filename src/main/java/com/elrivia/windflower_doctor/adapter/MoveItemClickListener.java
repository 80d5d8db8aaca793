/*
 * Reacts to picking a target group in the move dialog. With no ids selected, it shows a toast and
 * closes the dialog. Otherwise it marks the chosen row in groupAdapter and starts a MoveUserTask
 * with the selected ids, the chosen group's id and the doctor id from preferences. It then closes
 * the dialog. owner.owner.owner is the GroupUserAdapter.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MoveItemClickListener implements AdapterView.OnItemClickListener {

    final MoveClickListener owner;

    MoveItemClickListener(MoveClickListener owner) {
        this.owner = owner;

    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, int position1, final long l) {
        if (owner.owner.owner.selectedIds.size() == 0) {
            Toast.makeText(owner.owner.owner.context,
                    "请选择要移动的用户", Toast.LENGTH_SHORT)
                    .show();
            owner.owner.owner.dialog.dismiss();
        } else {
            // 此处请求网络并删除被移动的列表
            owner.owner.owner.groupAdapter.setSelectedPosition(position1);
            // position1 indexes the groups list directly, which is the list groupAdapter was built
            // from.
            final MoveUserTask task = new MoveUserTask(owner.owner.owner, owner.owner.owner.selectedIds, owner.owner.owner.groups.get(position1).getId());
            task.execute(new String[]{"http://api2.app.example/api/group/doctor/change?doctorId=" + owner.owner.owner.appPreferences.getDoctorId()});
            owner.owner.owner.dialog.dismiss();
            // Runs right away, before the task finishes. Users disappear only when the task's
            // result removes them.
            owner.owner.owner.notifyDataSetChanged();
        }
    }
}
