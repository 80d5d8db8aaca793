/*
 * Deletes a group on a background thread, then updates the list on the UI thread. A success flag
 * removes the row; a failed or missing response shows a toast instead.
 */
package com.elrivia.windflower_doctor.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class DeleteGroupTask extends AsyncTask<String, Integer, String> {
    private int position;
    final UserGroupAdapter adapter;
    private String groupId = "";

    public DeleteGroupTask(UserGroupAdapter adapter, String groupId, int postion) {
        super();
        this.adapter = adapter;
        this.groupId = groupId;
        this.position = postion;
    }

    @Override
    protected String doInBackground(String... param) {
        // param[0] is the request address built by the caller, and the call runs off the UI
        // thread.
        return GroupApi.deleteGroup(this.groupId, param[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result is treated as no network. Otherwise the parsed flag must equal "true"
        // before the row at the captured position is removed.
        if (result != null) {
            if (ApiResponseParser.parseSuccessFlag(result).equals("true")) {
                SystemApplication.getInstance().isEnabled = true;
                adapter.removeGroup(position);
            } else {
                Toast.makeText(adapter.context, "服务器错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, "请连接网络...", Toast.LENGTH_SHORT).show();
        }
    }
}
