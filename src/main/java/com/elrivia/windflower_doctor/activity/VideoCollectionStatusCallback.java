/*
 * Handles the response to a collection change made from the collected-videos screen. On a success
 * flag it shows the empty view once the list has no rows; otherwise it toasts the server message.
 * A network failure toasts a fixed hint with the message, and the loading dialog opened at start
 * closes on every outcome.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class VideoCollectionStatusCallback extends ParsedResponseCallback<VideoBeen> {
    final VideoCollectionActivity activity;

    VideoCollectionStatusCallback(VideoCollectionActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<VideoBeen> response) {
        activity.loadingDialog.dismiss();
        if (response.data.success) {
            // This callback does not change the list itself, so the row count is whatever the
            // activity left in place before this response arrived.
            if (activity.listView.getCount() < 1) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(activity.context, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String message) {
        // The message text from the failure is appended to the fixed hint.
        Toast.makeText(activity.context, "请检查网络状态" + message, Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }
}
