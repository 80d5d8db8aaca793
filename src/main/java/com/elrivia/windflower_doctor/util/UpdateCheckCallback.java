/*
 * Handles the parsed reply of AppUpdater's update check. When the reply succeeds and the server
 * version is newer than the installed one, it builds a file name and starts the download through
 * AppUpdater.downloadApk. Failed requests are ignored.
 */
package com.elrivia.windflower_doctor.util;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

/**
 * Reads and writes the AppUpdater that owns it, so outer must be the instance whose checkUpdate
 * sent the request.
 */
class UpdateCheckCallback extends ParsedResponseCallback<DoctorAction> {
    final AppUpdater outer;

    UpdateCheckCallback(final AppUpdater outer, final JsonParser parser, final Class<DoctorAction> clz) {
        super(parser, clz);
        this.outer = outer;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void handleFailure(final HttpException e, final String s) {

    }

    @Override
    protected void handleResult(final ResponseWrapper<DoctorAction> dataWrapper) {
        if (dataWrapper.data.success) {
            DoctorBeen data = dataWrapper.data.data;
            // currentVersion holds the installed version code as text: with 12 installed, server
            // version 13 starts a download and 12 does nothing.
            if (data.version > Integer.parseInt(outer.currentVersion)) { // download
                outer.downloadUrl = data.downloadUrl;
                boolean needUpgrade = data.isForceUpdated;
                // The name is the installed version code followed by StringUtils.getLastSegment of
                // the download URL.
                String name = outer.versionName + StringUtils.getLastSegment(outer.downloadUrl);
                // isForceUpdated is passed as forceUpdateMode, which clears the package download
                // folder before the download starts.
                AppUpdater.downloadApk(outer.downloadUrl, name, outer.packageInfo.packageName, needUpgrade);
            }
        }
    }
}
