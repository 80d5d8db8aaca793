/*
 * Message switch for AddSickRemarkActivity. What 0 refreshes the image adapter after
 * ImageLoadRunnable finishes, 1 starts an ImageUploadTask for the head of
 * PhotoState.selectedPaths, 2 submits the remark, and 3 downloads the URL in msg.obj and logs
 * where it was saved.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Handler;
import android.os.Message;

import com.elrivia.windflower_doctor.myuser.tools.BitmapHelper;
import com.elrivia.windflower_doctor.photo.PhotoState;
import com.lidroid.xutils.util.LogUtils;

class RemarkHandler extends Handler {

    final AddSickRemarkActivity activity;

    RemarkHandler(AddSickRemarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                if (null != activity.imageAdapter) {
                    activity.imageAdapter.update();
                }
                break;
            }
            case 1: {
                ImageUploadTask callback = activity.callback;
                if (null != callback) {
                    // Any earlier task is cancelled before a new one replaces it, so
                    // activity.callback only refers to the newest upload.
                    callback.cancel(true);
                }
                activity.callback = new ImageUploadTask(activity);
                // Only the first path is passed; ImageUploadTask removes it on success and posts 1
                // again while more remain.
                activity.callback.execute(PhotoState.selectedPaths.get(0));
                break;
            }
            case 2:
                activity.submitRemark();
                break;
            // 下载图片
            case 3: {
                try {
                    String url = (String) msg.obj;
                    LogUtils.e("=========path==========" + BitmapHelper.downloadImage(url).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        super.handleMessage(msg);
    }
}
