/*
 * Pull-to-refresh handler for search results: both directions repeat the search for
 * pendingKeyword, set up for either a first page or a following one.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.OnRefreshListener;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

class VideoSearchRefreshListener implements OnRefreshListener<ListView> {
    final VideoSearchActivity activity;

    VideoSearchRefreshListener(VideoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // searchType 1 makes VideoSearchRequestCallback clear the adapter, and a null categoryId
        // drops the last-item id from the previous page.
        activity.searchType = 1;
        activity.categoryId = null;
        activity.requestSearch(activity.pendingKeyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // searchType 2 appends, and categoryId keeps the id of the last video of the previous
        // page.
        activity.searchType = 2;
        activity.requestSearch(activity.pendingKeyword);
    }
}
