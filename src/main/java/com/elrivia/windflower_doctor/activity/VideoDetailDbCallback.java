/*
 * Reacts to a yes-or-no answer from a StringCallback source: when it is true, the activity's
 * current video is passed to DbHelper.download; text and error reports are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.DbHelper;
import com.lidroid.xutils.exception.DbException;

class VideoDetailDbCallback implements StringCallback {
    final VideoDetailActivity activity;

    VideoDetailDbCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String result) {

    }

    @Override
    public void onFlag(boolean collected) {
        // Nothing is written when the flag is false.
        if (collected) {
            try {
                DbHelper.getInstance(activity.context).download(activity.context, activity.video);
            } catch (DbException e) {
                // A database failure is only printed, so the activity carries on without the
                // stored record.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
