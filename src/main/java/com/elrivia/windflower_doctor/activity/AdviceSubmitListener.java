/*
 * Handles the advice submission reply: it hides the loading indicator, then on success shows a
 * confirmation and closes the activity, otherwise shows the returned message and keeps the form
 * open.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

class AdviceSubmitListener extends FastJsonListener {

    final AddAdvicesTextActivity activity;

    AdviceSubmitListener(AddAdvicesTextActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object arg1) {
        super.onResponse(arg1);
        // Assumes the request's result class was Msg.
        Msg msg = (Msg) arg1;
        activity.hideLoading();
        if (msg.success) {
            Toast.makeText(activity.context, "您的随诊建议已经提交完毕!", Toast.LENGTH_SHORT)
                    .show();
            activity.finish();
        } else {
            Toast.makeText(activity.context, msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
