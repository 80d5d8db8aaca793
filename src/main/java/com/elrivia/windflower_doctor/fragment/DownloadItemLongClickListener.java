/*
 * Long-press listener for download rows. It returns false for every row, so the long press is
 * never consumed by this listener.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final DownloadListFragment owner;

	DownloadItemLongClickListener(DownloadListFragment downloadListFragment) {
		owner = downloadListFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}

}
