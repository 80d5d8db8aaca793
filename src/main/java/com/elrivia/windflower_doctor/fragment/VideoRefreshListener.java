/*
 * Turns the grid's pull gestures into list loads by setting the fragment's paging state before
 * calling loadVideos.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.view.LoadMoreGridView;
import com.elrivia.windflower_doctor.view.library.OnRefreshListener;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

class VideoRefreshListener implements OnRefreshListener<LoadMoreGridView>{
    final VideoListFragment fragment;

    VideoRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<LoadMoreGridView> refreshView) {
        fragment.pageType = 1;
        // Pull-down clears the cursor and asks for type 1, whose result replaces the list.
        fragment.lastVideoId = null;
        fragment.loadVideos(fragment.channelId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<LoadMoreGridView> refreshView) {
        // Pull-up keeps lastVideoId, which loadVideos sends as the id for type 2.
        fragment.pageType = 2;
        fragment.loadVideos(fragment.channelId);
    }
}
