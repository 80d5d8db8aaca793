/*
 * Success callback for the verify request. It dismisses progressDialog4. On success it opens
 * DoctorVerifyActivity with the returned data as the VerifyBean extra under request code 5, so the
 * result comes back to VerifyActivity; on failure it shows the server message as a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.VerifyAction;

import volley.toolbox.FastJsonListener;

class VerifyResponseListener extends FastJsonListener {
    private final VerifyActivity activity;

    VerifyResponseListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        super.onResponse(object);
        this.activity.progressDialog4.dismiss();
        VerifyAction beans = (VerifyAction) object;
        if (beans.success) {
            Intent i = new Intent(this.activity.context, DoctorVerifyActivity.class);
            i.putExtra("VerifyBean", beans.data);
            this.activity.startActivityForResult(i, 5);
            return;
        }
        Toast.makeText(this.activity, beans.message, Toast.LENGTH_SHORT).show();
    }
}
