/*
 * Passes the answer from the verification-submitted confirm dialog back to
 * DoctorVerifyCommitListener.onConfirmed.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;

final class DoctorVerifyCommitCallback implements BooleanCallback {
    private final DoctorVerifyCommitListener listener;

    private DoctorVerifyCommitCallback(DoctorVerifyCommitListener listener) {
        this.listener = listener;
    }

    /**
     * DoctorVerifyCommitListener attaches the callback made here to its ConfirmDialog after a
     * successful submit.
     */
    public static BooleanCallback create(DoctorVerifyCommitListener listener) {
        return new DoctorVerifyCommitCallback(listener);
    }

    private static BooleanCallback newCallback(DoctorVerifyCommitListener listener) {
        return new DoctorVerifyCommitCallback(listener);
    }

    @Override
    public void onFlag(boolean yes) {
        // The flag is passed on unchanged; onConfirmed decides whether to act.
        listener.onConfirmed(yes);
    }
}
