/*
 * Click listener that opens WebActivity on a fixed consultation page, passing a "title" extra
 * taken from the turn_to_consultation string resource and the page address in the "url" extra.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.R;

class QuestionHallConsultListener implements View.OnClickListener {
    final MyQuestionHallActivity activity;

    QuestionHallConsultListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, WebActivity.class);
        intent.putExtra("title", this.activity.activityContext.getResources().getString(R.string.turn_to_consultation));
        intent.putExtra("url", "http://consult.example/zz/page/zhuanzhen.do");
        this.activity.startActivity(intent);
    }
}
