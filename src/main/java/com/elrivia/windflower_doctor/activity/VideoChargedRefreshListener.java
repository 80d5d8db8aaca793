package com.elrivia.windflower_doctor.activity;

import android.support.v7.widget.RecyclerView;

import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.view.library.OnRefreshListener;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the charged video list. The activity's orderId acts as the paging
 * cursor for loadVideos.
 */
class VideoChargedRefreshListener implements OnRefreshListener<RecyclerView> {
    final VideoChargedActivity activity;

    VideoChargedRefreshListener(VideoChargedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // An empty cursor makes loadVideos fetch from the start of the list.
        activity.orderId = "";
        activity.loadVideos();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pulling up pages on from the orderId of the last loaded item; with no item loaded
        // yet it fetches from the start of the list.
        if (activity.videoAdapter.getItemCount() == 0) {
            activity.orderId = "";
        } else {
            activity.orderId = ((VideoBeen) activity.videoAdapter.getItem(activity.videoAdapter.getItemCount() - 1)).orderId;
        }
        activity.loadVideos();
    }
}
