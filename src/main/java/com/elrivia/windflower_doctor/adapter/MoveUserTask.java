/*
 * Moves the selected users to another group off the UI thread. The constructor copies the id list
 * into an array, so later selection changes do not alter the request. doInBackground passes the
 * first parameter, the request address, to GroupApi.changeGroup. onPostExecute hands the returned
 * string to handleResult on the UI thread. On a success flag of "true", it removes every flagged
 * user and resets the count, button label and selected ids. A null result shows a network toast,
 * and any other flag changes nothing.
 */
package com.elrivia.windflower_doctor.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

import java.util.List;

class MoveUserTask extends AsyncTask {

    final GroupUserAdapter owner;

    public MoveUserTask(GroupUserAdapter owner, final List selectedIds, final String targetGroupId) {
        super();
        this.owner = owner;
        this.userIds = new String[selectedIds.size()];
        this.targetGroupId = targetGroupId;
        selectedIds.toArray(this.userIds);
    }

    private String[] userIds;
    private String targetGroupId;

    protected String requestMove(final String... params) {
        return GroupApi.changeGroup(userIds, targetGroupId, params[0]);
    }

    protected void handleResult(final String result) {
        super.onPostExecute(result);
        if (result != null) { // 网络请求不为空
            if (ApiResponseParser.parseSuccessFlag(result).equals("true")) {
                // i advances only when nothing is removed, because removeUser shifts later users
                // down. Example: flags T, T, F remove at i=0 twice, keep F, then stop at i=1.
                for (int i = 0; i < owner.users.size(); ) { // 将列表中的相应项去除
                    if (owner.users.get(i).isFlag()) {
                        owner.removeUser(i);
                    } else {
                        i++;
                    }
                }
                owner.selectedCount = 0;
                owner.moveButton.setText("移动");
                owner.selectedIds.clear();
            }
        } else {
            Toast.makeText(owner.context, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        // The cast works because execute was given a String[], which becomes the params array
        // itself.
        return requestMove((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object s) {
        handleResult((String) s);
    }
}
