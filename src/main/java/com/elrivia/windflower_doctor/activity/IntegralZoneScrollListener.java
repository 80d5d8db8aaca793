package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AbsListView;

class IntegralZoneScrollListener implements AbsListView.OnScrollListener {
    final IntegralZoneActivity activity;

    IntegralZoneScrollListener(IntegralZoneActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the back-to-top button once the first row has scrolled out of view (first visible
        // index 1 or more).
        if (firstVisibleItem >= 1) {
            this.activity.topLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.topLayout.setVisibility(View.GONE);
        }
    }
}
