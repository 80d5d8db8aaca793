/*
 * Confirm listener that calls reinitDialogue on QuestionOnLineActivity. The constructor is
 * private, so callers get instances from the static newInstance factory, typed as ConfirmListener.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.ConfirmListener;

final class QuestionOnLineRefreshListener implements ConfirmListener {
    private final QuestionOnLineActivity activity;

    private QuestionOnLineRefreshListener(QuestionOnLineActivity activity) {
        this.activity = activity;
    }

    public static ConfirmListener newInstance(QuestionOnLineActivity activity) {
        return new QuestionOnLineRefreshListener(activity);
    }

    private static ConfirmListener newForwarder(QuestionOnLineActivity activity) {
        return new QuestionOnLineRefreshListener(activity);
    }

    @Override
    public void onConfirm() {
        activity.reinitDialogue();
    }
}
