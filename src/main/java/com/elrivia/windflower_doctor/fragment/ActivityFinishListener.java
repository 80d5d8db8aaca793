/*
 * Handles the parsed Msg reply to an AlipayFragment request. On success it closes the fragment's
 * host activity; otherwise it shows the server's message in a short toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

class ActivityFinishListener extends FastJsonListener {
    final AlipayFragment owner;

    ActivityFinishListener(AlipayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        Msg msg = (Msg) response;

        if (msg.success) {
            owner.getActivity().finish();
        } else {
            Toast.makeText(owner.getActivity(), msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
