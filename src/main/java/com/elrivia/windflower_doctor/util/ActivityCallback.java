/*
 * Adapts a confirm dialog's yes/no result to points handling: it holds a ConfirmDialog and an
 * Activity, and when the dialog reports its boolean, the callback passes all three to
 * VideoChargeHelper.onPointsConfirmed.
 */
package com.elrivia.windflower_doctor.util;

import android.app.Activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;
import com.elrivia.windflower_doctor.duedate.ConfirmDialog;

final class ActivityCallback implements BooleanCallback {
    private final Activity activity;
    private final ConfirmDialog host;

    private ActivityCallback(ConfirmDialog host, final Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    /**
     * Both this factory and wrap build a fresh instance bound to the given dialog and activity.
     */
    public static BooleanCallback create(ConfirmDialog host, final Activity activity) {
        return new ActivityCallback(host, activity);
    }
    private static BooleanCallback wrap(ConfirmDialog host, final Activity activity) {
        return new ActivityCallback(host, activity);
    }

    @Override
    public void onFlag(boolean checked) {
        // The checked flag is forwarded unchanged, so VideoChargeHelper decides what true and
        // false mean.
        VideoChargeHelper.onPointsConfirmed(host, activity, checked);
    }
}
