/*
 * Relays data-set changes of the download cursor, such as those after a requery, to
 * DownloadListFragment.refreshVisibility, so the list shows only when rows exist.
 */
package com.elrivia.windflower_doctor.fragment;

import android.database.DataSetObserver;

class DownloadDataSetObserver extends DataSetObserver {
	final DownloadListFragment owner;

	DownloadDataSetObserver(DownloadListFragment downloadListFragment) {
		owner = downloadListFragment;
	}

	@Override
	public void onChanged() {
		owner.refreshVisibility();
	}
}
