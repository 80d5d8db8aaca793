/*
 * Deletes a cached video once a true flag arrives from the delete confirmation popup, reading the
 * local path from the adapter's shared cursor at its position at that moment. A non-blank path has
 * its file name, the text after the last slash, deleted from the database; the download is removed
 * by id in either case. onError and onText do nothing.
 */
package com.elrivia.windflower_doctor.adapter;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.DbHelper;
import com.elrivia.windflower_doctor.util.StringUtils;

class DeleteConfirmCallback implements StringCallback {
    final DownloadLongClickListener outer;

    DeleteConfirmCallback(DownloadLongClickListener downloadLongClickListener) {
        outer = downloadLongClickListener;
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
            outer.video.address = outer.adapter.cursor.getString(outer.adapter.localUriColumn);
            if (!StringUtils.isBlank(outer.video.address)) {
                DbHelper.getInstance(outer.adapter.context).deleteVideo(outer.video.address.substring(outer.video.address.lastIndexOf("/") + 1));
            }
            outer.adapter.downloadManager.remove(outer.id);
        }
    }
}
