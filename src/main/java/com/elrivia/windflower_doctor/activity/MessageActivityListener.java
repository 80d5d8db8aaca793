/*
 * Flag callback for the message screen: a true flag clears the screen's messages, while a false
 * flag, any text and any error are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class MessageActivityListener implements StringCallback {

    private final MessageActivity activity;

    MessageActivityListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {

    }

    @Override
    public void onFlag(boolean flag) {
        if (flag) {
            activity.clearMessages();
        }
    }

    @Override
    public void onError(String message) {

    }
}
