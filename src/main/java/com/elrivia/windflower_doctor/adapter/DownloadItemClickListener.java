/*
 * Opens the video detail screen for a finished download and passes the row's VideoBeen under the
 * "VideoBeen" extra. For any other status, the click does nothing.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.download.DownloadManager;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;

class DownloadItemClickListener implements View.OnClickListener {
    final int status;
    final VideoBeen video;
    final DownloadCacheAdapter adapter;

    DownloadItemClickListener(DownloadCacheAdapter adapter, int status, VideoBeen video) {
        this.adapter = adapter;
        this.status = status;
        this.video = video;
    }

    /**
     * The status was captured at bind time, so a download that finishes after binding opens only
     * once the row is bound again.
     */
    public void onClick(View v) {
        // 8：下载成功
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
            intent.putExtra("VideoBeen", video);
            adapter.context.startActivity(intent);
            return;
        }
    }
}
