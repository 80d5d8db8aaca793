/*
 * Handles a click on a question row's left area. It always notifies the adapter's reportCallback.
 * When the adapter's answerState is 0, it also opens ReportActivity with that row's question
 * attached as an extra.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.activity.ReportActivity;

import java.io.Serializable;

class ReportClickListener implements View.OnClickListener {


    final QuestionAdapter owner;
    final int position;
    ReportClickListener(QuestionAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.reportCallback.onToggle(true);
        if (owner.answerState == 0){
            Intent intent=new Intent(owner.context, ReportActivity.class);
            // ReportActivity must read the extra under this exact key, and the cast throws unless
            // QuestionBeen is Serializable.
            intent.putExtra("itme", (Serializable) owner.questions.get(position));
            owner.context.startActivity(intent);
        }

    }
}
