/*
 * Handles the xUtils response for one channel's video list. On both success and failure it hides
 * the loading indicator and ends the pull-to-refresh animation, then either caches and binds the
 * returned videos or shows a toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.lidroid.xutils.exception.HttpException;

class VideoListCallback extends ParsedResponseCallback<VideoBeen> {
    final VideoListFragment fragment;

    VideoListCallback(VideoListFragment fragment, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(ResponseWrapper<VideoBeen> response) {
        fragment.dismissLoading();
        fragment.gridView.onRefreshComplete();

        // The cache key is the channel title from the "arg" argument, the same key
        // setUserVisibleHint reads back, and only a pageType 1 result is written to it.
        if (response.data.success) {
            /**
             * 缓存存储地址：只缓存第一页
             */
            if (fragment.pageType == 1)
                AppPreferences.getInstance(fragment.context).putEntry(fragment.getArguments().getString("arg"), JSON.toJSONString(response.data.data));
            // lastVideoId becomes the id of the last returned item, the cursor loadVideos sends
            // for the next page; an empty or missing list keeps the previous cursor.
            if (response.data.data.list != null && response.data.data.list.size() > 0)
                fragment.lastVideoId = response.data.data.list.get(response.data.data.list.size() - 1).id;
            fragment.bindVideos(response.data.data);
        } else {
            Toast.makeText(fragment.context, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String error) {
        Toast.makeText(fragment.context, "请检查网络状态" + error, Toast.LENGTH_SHORT).show();
        fragment.dismissLoading();
        fragment.gridView.onRefreshComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.attachRefresh(fragment.gridView);
    }
}
