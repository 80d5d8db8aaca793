/*
 * Handles the version-check reply for AboutUsActivity; the installed version comes in as the
 * versionName string at construction. On any successful reply, the file at SystemApplication's
 * apkFile is deleted before the comparison, whether or not an update is then offered. Network
 * failures are ignored, and onStart adds nothing to the base class.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.duedate.UpdatePopup;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

// Compares the server's version with the installed one and offers the download if it is newer.
class UpdateCheckCallback extends ParsedResponseCallback<DoctorAction> {

    final AboutUsActivity activity;
    final String versionName;

    UpdateCheckCallback(AboutUsActivity activity, JsonParser parser, Class clazz, String versionName) {
        super(parser, clazz);
        this.activity = activity;
        this.versionName = versionName;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> result) {
        DoctorAction action = result.data;
        if (action.success) {
            activity.deleteLocalFile(SystemApplication.getInstance().apkFile);
            LogUtils.e("=====handleResult=======" + action.data.downloadUrl);
            // versionName must be a plain integer string, or Integer.parseInt throws
            // NumberFormatException. For example, server version 13 against "12" shows the
            // UpdatePopup, while 12 against "12" shows the up-to-date toast.
            if (action.data.version > Integer.parseInt(versionName)) {
                UpdatePopup updatePopup = new UpdatePopup(activity, action.data.downloadUrl);
                updatePopup.show();
            } else {
                Toast.makeText(activity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, action.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String errorMessage) {
        // 网络异常，什么也不做
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
