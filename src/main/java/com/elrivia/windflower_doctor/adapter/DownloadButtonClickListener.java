/*
 * Handles a tap on a download row's button by acting on the status the row had when it was bound.
 * Running or pending downloads are paused and the button marked selected. Paused ones resume and
 * failed ones are removed and added again, straight away on Wi-Fi, otherwise only after a
 * SureCancelPopup hands a true flag to DownloadResumeCallback or DownloadRemoveCallback.
 * Successful downloads are only logged.
 */
package com.elrivia.windflower_doctor.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.util.DbHelper;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.NetworkUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.exception.DbException;

class DownloadButtonClickListener implements View.OnClickListener {
    final DownloadCursorAdapter adapter; // 主持者
    /**
     * Captured at bind time; the switch does not re-read the cursor, so a status change is not
     * seen here until the row is bound again.
     */
    final int status;
    final VideoBeen video;
    final long id;

    DownloadButtonClickListener(DownloadCursorAdapter adapter, int status, VideoBeen video, long id) {
        this.adapter = adapter;
        this.status = status;
        this.video = video;
        this.id = id;
    }

    @Override
    public void onClick(final View v) {
        switch (status) {
            case 4: { // 已暂停
                Logger.log("========STATUS_PAUSED==========");
                if (NetworkUtils.isWifiConnected(adapter.context)) {
                    adapter.downloadManager.resumeDownload(id);
                    v.setSelected(false);
                } else {
                    // The adapter's context is cast to FragmentActivity, so this branch throws
                    // ClassCastException for any other kind of context.
                    SureCancelPopup dialog = new SureCancelPopup((FragmentActivity) adapter.context, adapter.context.getResources().getString(R.string.wifi_download_note));
                    // The callback keeps the button so it can clear the selected state when it
                    // receives a true flag.
                    dialog.setCallback(new DownloadResumeCallback(this, v));
                    dialog.show();
                }
            }
            break;

            case DownloadCursorAdapter.STATUS_PENDING: {
                Logger.log("========STATUS_PENDING==========");
                adapter.downloadManager.pauseDownload(id);
                v.setSelected(true);
            }
            break;
            case DownloadCursorAdapter.STATUS_RUNNING: {
                Logger.log("========STATUS_RUNNING==========");
                adapter.downloadManager.pauseDownload(id);
                v.setSelected(true);
            }
            break;
            case 16: { // 下载失败
                Logger.log("========STATUS_FAILED==========");
                //失败后重新进行下载
                if (NetworkUtils.isWifiConnected(adapter.context)) {
                    if (!StringUtils.isBlank(video.video.videoUrl)) {
                        // The database record is keyed by the file name after the last slash of
                        // videoUrl: "/v/clip.mp4" gives "clip.mp4", and with no slash lastIndexOf
                        // gives -1, so the whole string is used.
                        DbHelper.getInstance(adapter.context).deleteVideo(video.video.videoUrl.substring(video.video.videoUrl.lastIndexOf("/") + 1));
                    }
                    // The failed entry is removed before addDownload is called for the same video.
                    adapter.downloadManager.remove(id);
                    try {
                        DbHelper.getInstance(adapter.context).addDownload(adapter.context, video);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    SureCancelPopup dialog = new SureCancelPopup((FragmentActivity) adapter.context, adapter.context.getResources().getString(R.string.wifi_download_note));
                    dialog.setCallback(new DownloadRemoveCallback(this));
                    dialog.show();
                }
            }
            break;
            case 8: { // 下载成功
                Logger.log("========STATUS_SUCCESSFUL==========");
            }
            break;
            default:
                break;
        }
    }
}
