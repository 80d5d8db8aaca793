/*
 * Handles the parsed hot-word response for the video search screen. On a success flag the returned
 * key list replaces the activity's hotWords and the activity redraws them; otherwise the server
 * message is toasted. Network failures toast a fixed network hint plus the message, and every
 * outcome hides the loading indicator.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.HotWordBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class HotWordRequestCallback extends ParsedResponseCallback<HotWordBeen> {
    final VideoSearchActivity activity;

    HotWordRequestCallback(VideoSearchActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<HotWordBeen> response) {
        activity.hideLoading();
        // The success flag is inside the parsed body, so a request can succeed over the network
        // and still end in the toast branch.
        if (response.data.success) {
            // The list is assigned, not copied or merged, so KeywordsAdapter, which reads hotWords
            // live, sees the new words at once.
            activity.hotWords = response.data.data.keyList;
            activity.showHotWords();
        } else {
            Toast.makeText(activity, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String message) {
        Toast.makeText(activity, "请检查网络状态" + message, Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.hideLoading();
    }
}
