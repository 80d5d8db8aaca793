/*
 * Gives list and grid pull-to-refresh views adapter and item-click pass-through. It decides from
 * the visible children whether the inner view sits at its top or bottom edge, which
 * PullToRefreshBase checks before starting a drag.
 */
package com.elrivia.windflower_doctor.view.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull to refresh around a list or grid: passes the adapter and item clicks to it.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = refreshableView;
        // With no adapter, no items or no laid-out children there is nothing to scroll, so a pull
        // is allowed.
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        // At the top only when item 0 is the first visible row and its top is not above the list's
        // top padding.
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getListPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = refreshableView;
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        int lastIndex = view.getAdapter().getCount() - 1;
        View last = view.getChildAt(view.getChildCount() - 1);
        // E.g. with 20 items the last index is 19: row 19 must be visible and the last child's
        // bottom must sit within the bottom padding.
        return view.getLastVisiblePosition() >= lastIndex
                && last.getBottom() <= view.getHeight() - view.getListPaddingBottom();
    }
}
