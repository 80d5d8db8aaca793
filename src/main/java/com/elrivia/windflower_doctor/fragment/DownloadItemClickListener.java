/*
 * Opens VideoDetailActivity for a tapped download row and passes it the VideoBeen at that position
 * in the fragment's adapter, under the extra key VideoBeen.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	final DownloadListFragment owner;

	DownloadItemClickListener(DownloadListFragment downloadListFragment) {
		owner = downloadListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> listAdapter, View view, int pos,
			long id) {
		VideoBeen videoBeen = (VideoBeen) owner.downloadAdapter.getItem(pos);
		// context is set in BaseFragment.onCreateView, which runs before the list can receive
		// clicks. The cast above needs the adapter's getItem to return a VideoBeen.
		Intent intent = new Intent(owner.context, VideoDetailActivity.class);
		intent.putExtra("VideoBeen", videoBeen);

		owner.context.startActivity(intent);
	}

}
