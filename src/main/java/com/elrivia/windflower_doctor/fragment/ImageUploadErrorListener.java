package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import volley.VolleyError;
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
        owner.loadingDialog.hideLoading();
        Toast.makeText(this.owner.r(), VolleyErrorHelper.getMessage(volleyError, this.owner.r()), Toast.LENGTH_SHORT).show();
    }
}
