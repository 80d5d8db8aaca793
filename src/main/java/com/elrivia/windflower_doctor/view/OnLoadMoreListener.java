package com.elrivia.windflower_doctor.view;

/**
 * Called when the list reaches its bottom and should load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
