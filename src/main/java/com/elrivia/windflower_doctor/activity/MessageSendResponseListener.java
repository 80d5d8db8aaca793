/*
 * Handles the parsed reply of a message request. On success it resets the list of the fragment
 * currently shown; on failure it toasts the server's message.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.fragment.MessageFragment;
import com.elrivia.windflower_doctor.fragment.NoticeFragment;

import volley.toolbox.FastJsonListener;

class MessageSendResponseListener extends FastJsonListener {

    private final MessageActivity activity;

    MessageSendResponseListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        super.onResponse(response);
        Msg msg = (Msg) response;
        if (msg.success) {
            // The current fragment is cast according to the selected tab: the system-message tab
            // means a NoticeFragment and any other tab a MessageFragment, so tabs and fragments
            // must stay matched.
            if (activity.selectedTabView == activity.systemMessageTab) {
                ((NoticeFragment) activity.currentFragment).resetList();
            } else {
                ((MessageFragment) activity.currentFragment).resetList();
            }
        } else {
            Toast.makeText(activity, msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
