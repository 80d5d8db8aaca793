/*
 * Wraps a RecyclerView and decides its edges by asking whether it can still scroll, so the checks
 * hold whatever layout manager is set.
 */
package com.elrivia.windflower_doctor.view.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull to refresh around a RecyclerView (a vertical list unless the caller sets a layout manager).
 */
public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecycleView(Context context) {
        super(context);
    }

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Unlike the list and grid versions, this view does not receive the XML attributes.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when no content lies above, which means the view is at
        // its top. The end check asks the same with 1 for the bottom.
        return !refreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }
}
