/*
 * Pull-to-refresh handler for the collected-videos list; both directions set the paging state on
 * the activity and then reload.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.OnRefreshListener;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

class VideoCollectionRefreshListener implements OnRefreshListener<ListView> {
    final VideoCollectionActivity activity;

    VideoCollectionRefreshListener(VideoCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A null favoriteId makes VideoCollectionRequestCallback clear the adapter before adding
        // the results, so a pull-down replaces the list.
        activity.favoriteId = null;
        activity.page = 1;
        activity.loadCollectedVideos();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Every pull-up sends page 2, and favoriteId keeps the value taken from the last loaded
        // item.
        activity.page = 2;
        activity.loadCollectedVideos();
    }
}
