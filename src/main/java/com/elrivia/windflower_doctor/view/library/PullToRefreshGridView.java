/*
 * Supplies a LoadMoreGridView as the pull-to-refresh inner view; PullToRefreshAdapterViewBase
 * gives it the edge checks and adapter pass-through.
 */
package com.elrivia.windflower_doctor.view.library;

import android.content.Context;
import android.util.AttributeSet;

import com.elrivia.windflower_doctor.view.LoadMoreGridView;

/**
 * Pull to refresh around a LoadMoreGridView.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<LoadMoreGridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LoadMoreGridView createRefreshableView(Context context, AttributeSet attrs) {
        LoadMoreGridView gridView = new LoadMoreGridView(context, attrs);
        // The grid is built from this layout's attributes, so it may have read the same id;
        // setting the platform list id replaces it.
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
