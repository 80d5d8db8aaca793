/*
 * Opens VideoDetailActivity when a row is tapped, but only if the status captured at bind time
 * equals DownloadManager.STATUS_SUCCESSFUL; any other status makes the tap do nothing. The video
 * object is changed in place before it goes out as the VideoBeen extra, so its address stays set
 * after the activity starts.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.download.DownloadManager;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;

class VideoClickListener implements View.OnClickListener {
    final DownloadCursorAdapter adapter; // 主持者
    final int status;
    final VideoBeen video;
    final String localUri;

    VideoClickListener(DownloadCursorAdapter adapter, int status, VideoBeen video) {
        this.adapter = adapter;
        this.status = status;
        this.video = video;
        this.localUri = adapter.cursor.getString(adapter.localUriColumn);
    }

    @Override
    public void onClick(View v) {
        if (status == DownloadManager.STATUS_SUCCESSFUL) {//只有成功的才进行播放
            Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
            // The local path was read from the adapter's cursor when this row was bound.
            video.address = localUri;
            intent.putExtra("VideoBeen", video);
            adapter.context.startActivity(intent);
        }
    }
}
