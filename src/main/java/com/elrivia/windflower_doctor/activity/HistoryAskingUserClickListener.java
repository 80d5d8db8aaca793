/*
 * Builds a click listener bound to one history-asking activity and one user record. Each click
 * passes that fixed user and the clicked view to the activity's openSickRemarkActivity. The
 * constructor is private, so instances come only from the static factories.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.entity.UserBeen;

final class HistoryAskingUserClickListener implements View.OnClickListener {
    private final HistoryAskingActivity activity;
    private final UserBeen user;

    private HistoryAskingUserClickListener(HistoryAskingActivity activity2, UserBeen user2) {
        this.activity = activity2;
        this.user = user2;
    }

    public static View.OnClickListener newInstance(HistoryAskingActivity activity2, UserBeen user2) {
        HistoryAskingUserClickListener instance = new HistoryAskingUserClickListener(activity2, user2);
        return instance;
    }

    private static View.OnClickListener newInstanceCompat(HistoryAskingActivity activity2, UserBeen user2) {
        return new HistoryAskingUserClickListener(activity2, user2);
    }

    @Override
    public void onClick(View v) {
        this.activity.openSickRemarkActivity(this.user, v);
    }
}
