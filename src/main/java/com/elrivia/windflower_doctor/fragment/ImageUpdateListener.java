/*
 * Handles the server's reply to an avatar upload. It first dismisses the loading dialog that
 * uploadAvatar showed, whatever the outcome. On success it writes the new image value into the
 * cached doctor, saves that doctor and shows the image through loadAvatar; otherwise it toasts the
 * server message.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

class ImageUpdateListener extends FastJsonListener {
    final UserCenterFragment owner;
    final String imageUrl;

    ImageUpdateListener(UserCenterFragment owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        owner.loadingDialog.dismiss();
        Msg msg = (Msg) response;
        if (msg.success) {
            // The in-memory doctor is changed before it is saved, so the stored copy and later
            // loadDoctor reads carry the new imgUrl.
            owner.doctorBeen.doctor.imgUrl = imageUrl;
            owner.doctorStore.saveDoctor(owner.doctorBeen);
            owner.loadAvatar(imageUrl);
        } else {
            Toast.makeText(owner.getActivity(), msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
