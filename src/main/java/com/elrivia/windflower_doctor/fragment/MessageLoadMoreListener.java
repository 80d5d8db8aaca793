/*
 * Forwards the list's auto-load-at-bottom event to MessageFragment.loadMoreMessages, which
 * requests more messages using lastMessageId.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.view.OnLoadMoreListener;

class MessageLoadMoreListener implements OnLoadMoreListener {
    final MessageFragment fragment;

    MessageLoadMoreListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore() {
        fragment.loadMoreMessages();
    }
}
