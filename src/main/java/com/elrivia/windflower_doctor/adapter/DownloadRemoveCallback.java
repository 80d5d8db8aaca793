/*
 * Retries a failed download after the Wi-Fi warning popup returns a true flag. It deletes the
 * database record named by the file name at the end of videoUrl, removes the old download by id
 * and calls addDownload for the same video. videoUrl must be non-null here, and a DbException from
 * addDownload is printed and otherwise ignored.
 */
package com.elrivia.windflower_doctor.adapter;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.DbHelper;
import com.lidroid.xutils.exception.DbException;

class DownloadRemoveCallback implements StringCallback {
    final DownloadButtonClickListener outer;

    DownloadRemoveCallback(DownloadButtonClickListener downloadButtonClickListener) {
        outer = downloadButtonClickListener;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onText(String txt) {

    }

    @Override
    public void onFlag(boolean flag) {
        if (flag) {
            DbHelper.getInstance(outer.adapter.context).deleteVideo(outer.video.video.videoUrl.substring(outer.video.video.videoUrl.lastIndexOf("/") + 1));
            outer.adapter.downloadManager.remove(outer.id);
            try {
                DbHelper.getInstance(outer.adapter.context).addDownload(outer.adapter.context, outer.video);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
