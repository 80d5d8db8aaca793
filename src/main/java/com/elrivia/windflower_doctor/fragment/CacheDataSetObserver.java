package com.elrivia.windflower_doctor.fragment;

import android.database.DataSetObserver;

/**
 * Refreshes the list when the cursor's data set changes.
 */
class CacheDataSetObserver extends DataSetObserver {
    final CacheFragment owner;

    CacheDataSetObserver(CacheFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.refreshListView();
    }
}
