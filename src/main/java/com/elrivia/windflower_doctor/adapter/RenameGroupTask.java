/*
 * Sends a group rename on a background thread. Back on the UI thread, success applies the new name
 * and leaves edit mode; a rejected name or a missing response shows a toast.
 */
package com.elrivia.windflower_doctor.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class RenameGroupTask extends AsyncTask<String, Integer, String> {
    private int position;
    final UserGroupAdapter adapter;
    private String newName = "";
    private String groupId = "";

    RenameGroupTask(UserGroupAdapter adapter, String newName, int postion, String groupId) {
        super();
        this.adapter = adapter;
        this.position = postion;
        this.newName = newName;
        this.groupId = groupId;
    }

    protected String doInBackground(String... param) {
        // param[0] is the request address supplied by RenameConfirmListener.
        return GroupApi.renameGroup(this.newName, this.groupId, param[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result means no network, and the parsed flag must equal "true" before the name is
        // applied to the row at the captured position.
        if (result != null) {
            if (ApiResponseParser.parseSuccessFlag(result).equals("true")) {
                SystemApplication.getInstance().isEnabled = true;
                adapter.renameGroup(newName, position);
                adapter.setEditMode(false);
            } else {
                Toast.makeText(adapter.context, "分组名称不能重复命名", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, "请连接网络...", Toast.LENGTH_SHORT).show();
        }
        // The shared dialog is cancelled in every outcome, so retrying a failed rename means
        // pressing the rename button again.
        adapter.dialog.cancel();
    }
}
