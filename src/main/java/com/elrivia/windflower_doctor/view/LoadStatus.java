package com.elrivia.windflower_doctor.view;

/**
 * A list that can tell whether it is refreshing, so the screen does not show a second loading box.
 */
public interface LoadStatus {
    boolean isRefreshing();
}
