/*
 * Handles the reply to submitting follow-up advice. On success it shows a fixed confirmation toast
 * and closes the advice screen; otherwise it toasts the server's message and leaves the screen
 * open.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

class MyAdviceSubmitListener extends FastJsonListener {

    private final MyAdviceActivity activity;

    MyAdviceSubmitListener(final MyAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        super.onResponse(response);
        Msg msg = (Msg) response;
        if (msg.success) {
            Toast.makeText(activity.context, "您的随诊建议已经提交完毕!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity.context, msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
