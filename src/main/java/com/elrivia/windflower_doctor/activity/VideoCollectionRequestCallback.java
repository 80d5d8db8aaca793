/*
 * Applies a collected-videos response to the activity: the loading dialog closes, the
 * pull-to-refresh spinner stops, and the results either replace or extend the adapter. favoriteId
 * is shared state with VideoCollectionRefreshListener: blank means a fresh load from the top, and
 * after each non-empty page it holds the favoritedId of the last item. The list mode also records
 * whether more pages may follow.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class VideoCollectionRequestCallback extends ParsedResponseCallback<VideoBeen> {
    final VideoCollectionActivity activity;

    VideoCollectionRequestCallback(VideoCollectionActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<VideoBeen> response) {
        activity.loadingDialog.dismiss();
        activity.refreshListView.onRefreshComplete();
        if (response.data.success) {
            List<VideoBeen> results = response.data.data.results;
            if (results.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.refreshListView.setVisibility(View.VISIBLE);
                // Only a fresh load (favoriteId blank) clears old rows; a later page is appended.
                if (StringUtils.isBlank(activity.favoriteId)) {
                    activity.adapter.clear();
                }
                activity.adapter.addVideos(results);
                // The favoritedId of the last result marks where this page ended; a blank value
                // here would make the next non-empty response clear the list again.
                activity.favoriteId = results.get(results.size() - 1).favoritedId;
                // BOTH turns on pull-up after a non-empty page.
                activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                // A fresh load from the top drops the old items, so the empty view is shown. An
                // empty later page keeps the existing items.
                if (StringUtils.isBlank(activity.favoriteId)) {
                    activity.adapter.clear();
                }
                // The empty view appears only when no rows remain, so an empty later page keeps
                // the list visible.
                if (activity.adapter.getCount() < 1) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.refreshListView.setVisibility(View.GONE);
                }
                // An empty page leaves only pull-down, since it is read as the end of the list.
                activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            Toast.makeText(activity.context, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String message) {
        // The dialog and spinner close on failure too, but the list and favoriteId are left
        // unchanged and no message is shown.
        activity.loadingDialog.dismiss();
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog opens at request start and closes in both handleResult and
        // handleFailure.
        activity.loadingDialog.show();
    }
}
