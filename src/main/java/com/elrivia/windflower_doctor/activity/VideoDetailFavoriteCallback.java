/*
 * Handles the response to a favorite toggle on the video detail screen. The activity's collected
 * flag is flipped only when the server reports success; on a server refusal or network failure the
 * button's selected state is reset to match collected and a toast is shown. The loading indicator
 * shown at start is hidden in each outcome.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class VideoDetailFavoriteCallback extends ParsedResponseCallback<VideoBeen> {
    final VideoDetailActivity activity;

    VideoDetailFavoriteCallback(VideoDetailActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    protected void handleResult(ResponseWrapper<VideoBeen> response) {
        activity.hideLoading();
        if (response.data.success) {
            // On success the flag flips, so collected only changes when the server accepted the
            // change.
            if (activity.collected) {
                activity.collected = false;
            } else {
                activity.collected = true;
            }
        } else {
            // Whatever the button shows, it is reset to the stored collected state, so the button
            // and flag agree again after a refused request.
            if (activity.collected) {
                activity.collectionButton.setSelected(true);
            } else {
                activity.collectionButton.setSelected(false);
            }
            Toast.makeText(activity.context, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String message) {
        // Same reset as a refused request, with a fixed network hint plus the message added.
        if (activity.collected) {
            activity.collectionButton.setSelected(true);
        } else {
            activity.collectionButton.setSelected(false);
        }
        Toast.makeText(activity.context, "请检查网络状态" + message, Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
