/*
 * Shows a short toast asking the user to try answering again after the countdown. It is the only
 * action for a question row's countdown area.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.Toast;

class AlreadyAnsweredClickListener implements View.OnClickListener {


    final QuestionAdapter owner;
    AlreadyAnsweredClickListener(QuestionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context, "请在倒计时后再次抢答", Toast.LENGTH_SHORT).show();
    }
}
