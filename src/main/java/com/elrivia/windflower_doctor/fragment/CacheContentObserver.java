/*
 * Forwards content-change notifications from the download cursor to CacheFragment.refresh,
 * delivered through a Handler tied to the constructing thread's Looper.
 */
package com.elrivia.windflower_doctor.fragment;

import android.database.ContentObserver;
import android.os.Handler;

class CacheContentObserver extends ContentObserver {
    final CacheFragment owner;

    public CacheContentObserver(CacheFragment owner) {
        super(new Handler());
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.refresh();
    }
}
