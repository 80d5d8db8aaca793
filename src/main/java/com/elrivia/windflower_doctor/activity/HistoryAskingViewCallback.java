/*
 * Receives text from a string callback and shows it in the type-select view of the history-asking
 * header. Flag and error events are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.listener.StringCallback;

class HistoryAskingViewCallback implements StringCallback {
    final HistoryAskingActivity activity;

    HistoryAskingViewCallback(HistoryAskingActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.elrivia.windflower_doctor.listener.StringCallback
    public void onText(String text) {
        this.activity.headerHolder.typeSelectView.setText(text);
    }

    @Override // com.elrivia.windflower_doctor.listener.StringCallback
    public void onFlag(boolean flag) {
    }

    @Override // com.elrivia.windflower_doctor.listener.StringCallback
    public void onError(String info) {
    }
}
