/*
 * Handles the reply to submitting doctor verification data. On success it saves service status "1"
 * in the app preferences and shows a confirm dialog. That dialog's answer comes back through
 * DoctorVerifyCommitCallback to onConfirmed. A positive answer broadcasts a refresh event, opens
 * MainActivity and closes the verification screen. A failed submit only shows the server's
 * message.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.eventBus.DoctorBeenRefresh;

import de.greenrobot.event.EventBus;
import volley.toolbox.FastJsonListener;

class DoctorVerifyCommitListener extends FastJsonListener {
    final DoctorVerifyActivity activity;

    DoctorVerifyCommitListener(DoctorVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * A negative answer does nothing, so the user stays on the verification screen even though the
     * status has already been saved.
     */
    final void onConfirmed(boolean yes) {
        if (yes) {
            // The refresh event is posted before leaving, so subscribers already registered can
            // reload doctor data when they receive the VERIFY event.
            EventBus.getDefault().post(new DoctorBeenRefresh(DoctorBeenRefresh.VERIFY));
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        this.activity.loadingDialog.dismiss();

        Msg msg = (Msg) response;

        if (msg.success) {
            // The status is written as soon as the server accepts the data, before the user
            // answers the dialog.
            AppPreferences
                    .getInstance(activity)
                    .setServiceStatus("1");

            // The final 1 is passed to ConfirmDialog unchanged; its effect is decided inside that
            // class.
            com.elrivia.windflower_doctor.duedate.ConfirmDialog dialog = new com.elrivia.windflower_doctor.duedate.ConfirmDialog(activity, activity.getResources().getString(R.string.verify_commit), activity.getString(R.string.verify_commit_content), 1);
            dialog.setCallback(DoctorVerifyCommitCallback.create(this));
            dialog.showDialog();
        } else {
            Toast.makeText(activity, msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
