package com.elrivia.windflower_doctor.view.library;

import android.view.View;

/**
 * Called when the user pulls the list down (refresh) or up (load the next page).
 */
public interface OnRefreshListener<V extends View> {

    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
