/*
 * Completes a load-more request for the notice list, and every outcome first stops the list's
 * load-more indicator. A missing or unsuccessful result, a null message list or a transport
 * failure shows a network-failure toast. A non-empty page is appended and lastMessageId moves to
 * the adapter's last item, while an empty page switches the list to its no-more-data state.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.MessageAction;
import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class NoticeLoadMoreCallback extends ParsedResponseCallback<MessageAction> {

	NoticeLoadMoreCallback(NoticeFragment fragment,JsonParser parser,
			Class responseClass) {
		super(parser, responseClass);
		this.fragment = fragment;
	}

	final NoticeFragment fragment;
	@Override
	protected void handleResult(ResponseWrapper<MessageAction> result) {

		if (result.data == null) {
			fragment.pullListView.stopLoadMore();
			Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (result.data.success) {
			List<MessageBeen> messages = result.data.data.messages;
			fragment.pullListView.stopLoadMore();
			
			// A null list gets the failure toast and is also treated as the end of the data.
			if(messages==null){
				Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
				fragment.pullListView.showNoMoreData();
			}else{
				if (messages.size() > 0) {
					// 向适配器填充数据，同时刷新列表
					fragment.noticeAdapter.addMessages(messages);
					fragment.noticeAdapter.notifyDataSetChanged();
					// 设置最后一条消息ID
					if(fragment.noticeAdapter.getCount()>0){
						// The cursor comes from the adapter's last row, not from messages; e.g. 20
						// rows after appending gives the id of item 19.
						fragment.lastMessageId = ((MessageBeen) fragment.noticeAdapter.getItem(fragment.noticeAdapter.getCount() - 1))._id;
					}
				} else {
					// 没有消息可加载，提示用户
					fragment.pullListView.showNoMoreData();
					Toast.makeText(fragment.getActivity(), "已经到底部了", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			fragment.pullListView.stopLoadMore();
			Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void handleFailure(HttpException error, String content) {
		fragment.pullListView.stopLoadMore();
		Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
		
	}

}
