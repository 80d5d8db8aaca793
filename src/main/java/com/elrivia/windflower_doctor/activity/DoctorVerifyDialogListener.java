/*
 * Callback for the reminder dialog shown after registration. Only the flag event acts: a true flag
 * opens DoctorVerifyActivity with the DoctorBeen as an extra, then closes the Registration screen.
 * Text and error events are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;

import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.entity.DoctorBeen;

class DoctorVerifyDialogListener implements StringCallback {
    final RegistrationCallback owner;
    final DoctorBeen doctor;

    DoctorVerifyDialogListener(RegistrationCallback owner, DoctorBeen doctor) {
        this.owner = owner;
        this.doctor = doctor;
    }

    @Override
    public void onText(String paramString) {
    }

    // Opens the verification screen once the dialog is confirmed.
    @Override
    public void onFlag(boolean paramBoolean)
    {
        if (paramBoolean) {
            // The Registration activity, reached through the owning RegistrationCallback, serves
            // as the Intent context.
            Intent intent = new Intent(owner.registration, DoctorVerifyActivity.class);
            intent.putExtra("DoctorBeen", doctor);
            owner.registration.startActivity(intent);
            owner.registration.finish();
        }
    }

    @Override
    public void onError(String paramString) {
    }
}
