/*
 * Handler for QuestionOnLineActivity: a message whose what is 0 scrolls questionLayout to its last
 * view through showScrollToLastView, and any other what value is ignored.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Handler;
import android.os.Message;

class QuestionOnLineHandler extends Handler {
    final QuestionOnLineActivity activity;

    QuestionOnLineHandler(QuestionOnLineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showScrollToLastView(activity.questionLayout);
                break;
        }
    }
}
