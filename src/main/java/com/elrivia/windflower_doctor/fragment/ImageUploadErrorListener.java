/*
 * Error side of the avatar upload. It closes the loading dialog that uploadAvatar opened, so the
 * screen is not left blocked, and toasts the message VolleyErrorHelper builds for the failure.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class ImageUploadErrorListener extends StrErrListener {
    final UserCenterFragment owner;

    ImageUploadErrorListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        owner.loadingDialog.dismiss();
        Toast.makeText(this.owner.getActivity(), VolleyErrorHelper.getMessage(volleyError, this.owner.getActivity()), Toast.LENGTH_SHORT).show();
    }
}
