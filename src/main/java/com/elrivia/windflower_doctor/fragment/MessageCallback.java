/*
 * Handles first-page message responses for MessageFragment. On success it replaces the adapter's
 * contents, ends the pull refresh and shows questionBar only when the list is empty; null data or
 * an unsuccessful response leaves everything as it was.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;

import com.elrivia.windflower_doctor.actionBeen.MessageAction;
import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class MessageCallback extends ParsedResponseCallback<MessageAction> {
    final MessageFragment fragment;

    MessageCallback(MessageFragment fragment, JsonParser jsonParser, Class<MessageAction> dataType) {
        super(jsonParser, dataType);
        this.fragment = fragment;
    }


    @Override
    protected void handleResult(ResponseWrapper<MessageAction> result) {
        if (result.data!=null ){
            if (result.data.success){
                List<MessageBeen> messages=result.data.data.messages;
                // Clears before adding because this callback also serves pull-to-refresh, which
                // must replace the list rather than extend it.
                fragment.messageAdapter.clear();
                fragment.messageAdapter.addMessages(messages);
                fragment.pullListView.onRefreshComplete();
                fragment.messageAdapter.notifyDataSetChanged();
                if (fragment.messageAdapter.getCount()>0){
                    fragment.questionBar.setVisibility(View.GONE);
                    // Records the last item's _id for loadMoreMessages; with 10 items it reads
                    // position 9.
                    fragment.lastMessageId = ((MessageBeen) fragment.messageAdapter.getItem(fragment.messageAdapter.getCount()-1))._id;
                }else {
                    fragment.questionBar.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Override
    protected void handleFailure(HttpException e, String msg) {
        // Shows questionBar on a failed request and leaves the list untouched.
        fragment.questionBar.setVisibility(View.VISIBLE);
    }
}
