package com.elrivia.windflower_doctor.view;

/**
 * Called when the list is pulled down to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
