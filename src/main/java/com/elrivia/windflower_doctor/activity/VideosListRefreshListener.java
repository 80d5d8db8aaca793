/*
 * Pull-to-refresh handler for the videos list: it picks the page number from how many items are
 * loaded, then calls requestVideos.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.OnRefreshListener;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

class VideosListRefreshListener implements OnRefreshListener<ListView> {
    final VideosListActivity activity;

    VideosListRefreshListener(VideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always asks for page 1.
        activity.page = 1;
        activity.requestVideos();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page is worked out from the loaded count with floating-point division: 20 items
        // at pageSize 10 give ceil(2.0 + 1) = 3, and 25 items give ceil(3.5) = 4.
        activity.page = (int) Math.ceil((double) activity.adapter.getCount() / activity.pageSize + 1.0);
        activity.requestVideos();
    }
}
