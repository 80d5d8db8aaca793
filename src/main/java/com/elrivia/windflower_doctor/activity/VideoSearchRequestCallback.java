/*
 * Applies a video search response to the search activity. When the server reports success,
 * searchType decides the list: 1 clears the adapter before adding, 2 adds to it. The id of the
 * last video is saved in categoryId. After any server response the empty view is bound with the
 * "no results" text; a network failure only toasts a hint and stops the loading and refresh
 * indicators.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.Html;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.lidroid.xutils.exception.HttpException;

class VideoSearchRequestCallback extends ParsedResponseCallback<VideoBeen> {

    final VideoSearchActivity activity;

    VideoSearchRequestCallback(VideoSearchActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.stopLoading(activity.resultListView);
    }

    @Override
    protected void handleResult(ResponseWrapper<VideoBeen> response) {
        activity.hideLoading();
        activity.resultListView.onRefreshComplete();
        if (response.data.success) {
            // videos is replaced with this page only; the adapter holds all pages shown so far.
            activity.videos = response.data.data.searchList;
            if (activity.searchType == 1) {
                activity.adapter.clear();
            }
            // An empty page adds nothing and leaves categoryId as it was.
            if (response.data.data.searchList.size() > 0) {
                activity.adapter.addVideos(activity.videos);
                // categoryId is set to the id of the last video added; pull-downs and new searches
                // reset it to null.
                activity.categoryId = ((VideoBeen) activity.videos.get(activity.videos.size() - 1)).id;
            }
        } else {
            Toast.makeText(activity.context, response.data.message, Toast.LENGTH_SHORT).show();
        }
        // Runs after both the success and the refused branch, so the empty text appears whenever
        // the adapter ends up with no items.
        AppUtils.bindEmptyView(activity.adapter, activity.listView, Html.fromHtml(activity.getString(R.string.empty_search_video)), 0, activity.progressDialog);
    }

    @Override
    protected void handleFailure(HttpException exception, String message) {
        Toast.makeText(activity, "请检查网络状态" + message, Toast.LENGTH_SHORT).show();
        activity.hideLoading();
        activity.resultListView.onRefreshComplete();
    }
}
