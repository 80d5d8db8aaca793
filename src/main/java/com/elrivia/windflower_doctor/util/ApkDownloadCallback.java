/*
 * Receives the outcome of an xUtils file download and, on success, passes the downloaded file to
 * AppUpdater.installApk; progress updates and failures are ignored.
 */
package com.elrivia.windflower_doctor.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class ApkDownloadCallback extends RequestCallBack<File> {
    ApkDownloadCallback() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        // installApk reads AppUpdater's static application, so AppUpdater.getInstance must already
        // have run.
        AppUpdater.installApk(info.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
