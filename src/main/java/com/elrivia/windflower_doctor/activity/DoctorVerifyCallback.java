/*
 * Adapts a yes/no dialog answer into a call on DoctorVerifyActivity.navigateToMain, passing the
 * flag through unchanged.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;

final class DoctorVerifyCallback implements BooleanCallback {
    private final DoctorVerifyActivity activity;

    private DoctorVerifyCallback(DoctorVerifyActivity cls) {
        this.activity = cls;
    }

    /**
     * Instances come only from these static factories, since the constructor is private.
     */
    public static BooleanCallback create(DoctorVerifyActivity cls) {
        return new DoctorVerifyCallback(cls);
    }

    private static BooleanCallback newCallback(DoctorVerifyActivity cls) {
        return new DoctorVerifyCallback(cls);
    }

    @Override
    public void onFlag(boolean flag) {
        // No filtering is done here, so navigateToMain receives false as well as true.
        this.activity.navigateToMain(flag);
    }
}
