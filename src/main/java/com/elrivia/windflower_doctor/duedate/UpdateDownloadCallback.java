/*
 * Tracks an APK download for UpdatePopup and drives its progress dialog. onStart shows a
 * horizontal dialog, onLoading posts percentages to the host's handler, onSuccess installs the
 * file and then closes the dialog, and onFailure shows a toast with the error and closes it. The
 * dialog's visibility doubles as a cancel signal: once it is no longer showing, each progress
 * callback stops every download in the DownloadManager.
 */
package com.elrivia.windflower_doctor.duedate;

import android.app.ProgressDialog;
import android.os.Message;
import android.widget.Toast;

import com.elrivia.windflower_doctor.download.DownloadManager;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class UpdateDownloadCallback extends RequestCallBack<File> {
    final UpdatePopup host;
    final File apkFile;
    final DownloadManager downloadManager;

    UpdateDownloadCallback(UpdatePopup host, File apkFile, DownloadManager downloadManager) {
        this.host = host;
        this.apkFile = apkFile;
        this.downloadManager = downloadManager;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(host.activity, "下载失败-----" + error.getMessage(), Toast.LENGTH_SHORT).show();
        host.progressDialog.dismiss();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // A hidden dialog counts as cancelled, and each later progress callback repeats the stop
        // and the toast.
        if (!host.progressDialog.isShowing()) {
            try {
                LogUtils.e("stopAllDownload");
                downloadManager.stopAllDownload();
                Toast.makeText(host.activity, "停止下载", Toast.LENGTH_SHORT).show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            Double aDouble = Double.longBitsToDouble(current) / Double.longBitsToDouble(total);
            Double d = aDouble * 100;
            // The ratio times 100 is truncated by intValue, so 0.4567 becomes 45.
            int progress = d.intValue();
            LogUtils.e("VersionUpdatePop--------->onLoading" + current + "---------->" + total + "----%----"
                    + progress + "____________" + aDouble);
            // what = 1 marks a progress update; obj carries the percentage as a boxed Integer for
            // the host's handler.
            Message message = new Message();
            message.what = 1;
            message.obj = progress;
            host.handler.sendMessage(message);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("onStart");
        host.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条的形式
        host.progressDialog.setMessage("正在下载更新");
        host.progressDialog.show();
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        // Installs before dismissing, so the dialog stays up while installApk runs.
        host.installApk(apkFile);
        host.progressDialog.dismiss();
    }
}
