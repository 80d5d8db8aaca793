/*
 * Completes a refresh request for the notice list, stopping the refresh indicator before anything
 * else. A successful result replaces the adapter's contents with the new page. When rows exist it
 * hides questionBar and sets lastMessageId to the last row. A transport failure shows questionBar,
 * while an unsuccessful or data-less result changes neither list nor bar.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;

import com.elrivia.windflower_doctor.actionBeen.MessageAction;
import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class NoticeRefreshCallback extends ParsedResponseCallback<MessageAction> {

	NoticeRefreshCallback(NoticeFragment fragment,JsonParser parser,
			Class responseClass) {
		super(parser, responseClass);
		this.fragment = fragment;
	}

	final NoticeFragment fragment;

	private List<MessageBeen> messages;
	@Override
	protected void handleResult(ResponseWrapper<MessageAction> result) {

		fragment.pullListView.stopRefresh();

		if (result.data != null && result.data.success) {
			// 获取结果集
			messages = result.data.data.messages;
			// 清空原有数据
			fragment.noticeAdapter.clear();
			// 向适配器填充数据
			fragment.noticeAdapter.addMessages(messages);
			Logger.log("=====adapter==MessageTwo===");
			// 设置最后一条消息ID
		    if(messages != null && messages.size() > 0){
		    	fragment.questionBar.setVisibility(View.GONE);
		    	// After clear and addMessages, the adapter's last row is the last message of this
		    	// page, so its id becomes the cursor for load-more.
		    	fragment.lastMessageId = ((MessageBeen) fragment.noticeAdapter.getItem(fragment.noticeAdapter.getCount() - 1))._id;
		    }else{
		    	fragment.questionBar.setVisibility(View.VISIBLE);
		    }
		}
	}
	@Override
	protected void handleFailure(HttpException error, String content) {
		fragment.pullListView.stopRefresh();
		fragment.questionBar.setVisibility(View.VISIBLE);
	}

}
