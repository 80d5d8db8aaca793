/*
 * Background task that creates a user group. doInBackground passes the first URL and the stored
 * name to GroupApi.createGroup, and onPostExecute hands the raw response to handleCreateResult. A
 * parsed group is appended to the activity's adapter, and any other outcome shows a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.myuser.tools.GroupApi;
import com.elrivia.windflower_doctor.network.parser.ApiResponseParser;

class CreateGroupTask extends AsyncTask<String, Void, String> {
    final UserControlGroupsActivity activity;
    private String groupName;

    public CreateGroupTask(UserControlGroupsActivity activity, String name) {
        this.activity = activity;
        this.groupName = name;
    }

    /**
     * Only urls[0] is read, so execute must be given at least one URL.
     */
    protected String requestCreate(String... urls) {
        return GroupApi.createGroup(this.groupName, urls[0]);
    }

    /**
     * A null result is reported as a network problem, while a non-null result that the parser
     * turns into null is reported as a duplicate group name.
     */
    protected void handleCreateResult(String result) {
        super.onPostExecute(result);
        if (result != null) {
            UserControlBeen been = ApiResponseParser.parseUserControlSingle(result);
            if (been != null) {
                // A successful create sets the application-wide isEnabled flag.
                SystemApplication.getInstance().isEnabled = true;
                this.activity.groupAdapter.listAdd(been);
            } else {
                Toast.makeText(this.activity, "用户分组不能重复命名", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
        // This runs on every outcome, so the add-group dialog closes whether the create succeeded
        // or not.
        this.activity.loadingDialog25.cancel();
    }

    @Override
    protected String doInBackground(String... urls) {
        return requestCreate(urls);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCreateResult(result);
    }
}
