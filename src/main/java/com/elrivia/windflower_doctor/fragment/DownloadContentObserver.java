/*
 * Forwards content changes of the download cursor to DownloadListFragment.refreshSelection. The
 * Handler made in the constructor ties delivery to the creating thread's Looper, which that thread
 * must have.
 */
package com.elrivia.windflower_doctor.fragment;

import android.database.ContentObserver;
import android.os.Handler;

class DownloadContentObserver extends ContentObserver {
	final DownloadListFragment owner;

	public DownloadContentObserver(DownloadListFragment downloadListFragment) {
		super(new Handler());
		owner = downloadListFragment;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.refreshSelection();
	}
}
