/*
 * Opens QuestionOnLineActivity for one question, passing a fixed replyStatus of 3 along with the
 * question id, the asker's user id and the name as extras. The activity is started through the
 * owning adapter's context.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.entity.QuestionBeen;

class QuestionClickListener implements View.OnClickListener {
    final QuestionAdapter3 adapter;
    final QuestionBeen question;

    QuestionClickListener(QuestionAdapter3 adapter, QuestionBeen question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuestionOnLineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("replyStatus", 3);
        bundle.putString("questionId", question.questionId);
        bundle.putString("userId", question.userId);
        bundle.putString("name", question.getName());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
