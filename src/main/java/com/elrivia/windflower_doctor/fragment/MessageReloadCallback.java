/*
 * Handles load-more responses for MessageFragment. onStart shows loadingDialog, and both
 * handleResult and handleFailure first dismiss it and stop the load-more indicator. A successful
 * response with messages is appended and advances lastMessageId, and an empty list marks the end
 * with showNoMoreData. A null list, an unsuccessful response or a failed request shows an error
 * toast.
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

class MessageReloadCallback extends ParsedResponseCallback<MessageAction> {
    final MessageFragment fragment;

    MessageReloadCallback(MessageFragment fragment, JsonParser jsonParser, Class<MessageAction> dataType) {
        super(jsonParser, dataType);
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(ResponseWrapper<MessageAction> result) {
        // Ends the loading state before branching, so every outcome below runs with the dialog
        // closed.
        fragment.loadingDialog.dismiss();
        fragment.pullListView.stopLoadMore();
        if (result.data!=null ){
            if (result.data.success){
                List<MessageBeen> messages=result.data.data.messages;
                // A missing list counts as an error and also stops further loading through
                // showNoMoreData.
                if (messages==null){
                    Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    fragment.pullListView.showNoMoreData();
                }else if (messages.size()>0){
                    // Appends without clearing, unlike MessageCallback; with 10 items listed and
                    // 10 received, lastMessageId becomes the _id at position 19.
                    fragment.messageAdapter.addMessages(messages);
                    fragment.messageAdapter.notifyDataSetChanged();
                    if (fragment.messageAdapter.getCount()>0) {
                        fragment.lastMessageId = ((MessageBeen) fragment.messageAdapter.getItem(fragment.messageAdapter.getCount() - 1))._id;
                    }
                }else {
                    // An empty page means there is nothing further, so loading stops and a
                    // reached-the-bottom toast is shown.
                    fragment.pullListView.showNoMoreData();
                    Toast.makeText(fragment.context, "已经到底部了", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String msg) {
        fragment.loadingDialog.dismiss();
        fragment.pullListView.stopLoadMore();
        Toast.makeText(fragment.getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        // Opens loadingDialog when the request starts; the two handlers close it.
        super.onStart();
        fragment.loadingDialog.show();
    }
}
