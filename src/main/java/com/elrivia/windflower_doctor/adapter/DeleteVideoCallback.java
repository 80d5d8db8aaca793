/*
 * Handles the answer from the delete-video popup. Only a positive flag removes the video's
 * database record and its download entry; the text and error callbacks do nothing.
 */
package com.elrivia.windflower_doctor.adapter;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.DbHelper;

class DeleteVideoCallback implements StringCallback {
    final DownloadItemLongClickListener parent;

    DeleteVideoCallback(DownloadItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String userName) {}

    @Override
    public void onFlag(boolean flag) {
        // An address ending in "/video/b.mp4" gives the key "b.mp4". An address with no slash
        // gives index -1 + 1 = 0 and keeps the whole string.
        if (flag) {
            // 截取出文件名称：address.lastIndexOf用来查找最后/出现的位置
            DbHelper.getInstance(parent.adapter.context).deleteVideo(
                    parent.video.address.substring(parent.video.address.lastIndexOf("/") + 1));
            parent.adapter.downloadManager.remove(parent.id);
        }
    }

    @Override
    public void onError(String error) {}
}
