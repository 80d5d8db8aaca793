/*
 * Opens the details screen for a tapped message. It reads the MessageBeen at the clicked position
 * from the notice adapter's list and forwards its type, id and content to InfoDetails as intent
 * extras; while the adapter is null, a click does nothing.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.activity.InfoDetails;
import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.util.Logger;

/**
 * 处理消息列表项点击事件
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        String type = "";
        if (fragment.noticeAdapter != null) {
            // The click position is used directly as an index into the adapter's message list, so
            // list rows and that list must line up one to one.
            type = ((MessageBeen) fragment.noticeAdapter.getMessages().get(position)).type;
            Logger.log("====>>>>liv==type==" + type);
            String content = ((MessageBeen) fragment.noticeAdapter.getMessages().get(position)).content;
            String messageId = ((MessageBeen) fragment.noticeAdapter.getMessages().get(position))._id;
            Intent intent = new Intent(fragment.getActivity(),
                    InfoDetails.class);
            intent.putExtra("type", type);
            intent.putExtra("id", messageId);
            intent.putExtra("content", content);
            fragment.getActivity().startActivity(intent);
        }

    }

}
