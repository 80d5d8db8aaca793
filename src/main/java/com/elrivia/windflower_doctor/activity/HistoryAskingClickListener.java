/*
 * Wraps a history-asking activity in a click listener that forwards every click, with its view, to
 * the activity's onGroupClick. The constructor is private, so instances come only from the static
 * factories.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class HistoryAskingClickListener implements View.OnClickListener {
    private final HistoryAskingActivity activity;

    private HistoryAskingClickListener(HistoryAskingActivity activity2) {
        this.activity = activity2;
    }

    public static View.OnClickListener newInstance(HistoryAskingActivity activity2) {
        HistoryAskingClickListener instance = new HistoryAskingClickListener(activity2);
        return instance;
    }

    private static View.OnClickListener newInstanceCompat(HistoryAskingActivity activity2) {
        return new HistoryAskingClickListener(activity2);
    }

    @Override
    public void onClick(View v) {
        this.activity.onGroupClick(v);
    }
}
