/*
 * Forwards the list's load-more event to the notice fragment's loadMoreMessages.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.view.OnLoadMoreListener;

class NoticeLoadMoreListener implements OnLoadMoreListener {

	final NoticeFragment fragment;

	NoticeLoadMoreListener(NoticeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		fragment.loadMoreMessages();
	}
	
}
