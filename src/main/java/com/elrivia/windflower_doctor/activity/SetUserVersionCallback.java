/*
 * Compares the server's version response with the running app's version. When the response reports
 * success and its version number is greater than currentVersion, it stores the download URL and
 * version on the activity and turns versionText red with an update prompt. In every other case the
 * screen is left alone.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class SetUserVersionCallback extends ParsedResponseCallback<DoctorAction> {

    private final SetUserActivity activity;
    /**
     * Must hold an integer string, because it is parsed with Integer.parseInt for the comparison
     * below.
     */
    private final String currentVersion;

    SetUserVersionCallback(SetUserActivity activity, JsonParser jsonParser, Class<DoctorAction> responseClassType, String currentVersion) {
        super(jsonParser, responseClassType);
        this.activity = activity;
        this.currentVersion = currentVersion;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> responseWrapper) {
        if (responseWrapper.data.success) {
            LogUtils.e("=====handleResult=======" + responseWrapper.data.data.downloadUrl);
            // For example, a server version of 12 against currentVersion "10" marks an update,
            // while a server version of 10 or 9 changes nothing.
            if (responseWrapper.data.data.version > Integer.parseInt(currentVersion)) {
                activity.updateUrl = responseWrapper.data.data.downloadUrl;
                // The version is kept as a string on the activity, so later code reads it as text.
                activity.updateVersion = responseWrapper.data.data.version + "";
                activity.versionText.setText("点击更新最新版本");
                activity.versionText.setTextColor(activity.context.getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Failures leave versionText and the stored update fields as they were.
     */
    @Override
    protected void handleFailure(HttpException ignore, String __) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
