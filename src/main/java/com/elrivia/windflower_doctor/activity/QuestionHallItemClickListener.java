/*
 * Item click handler for the classification list. It records the tapped classification's id in the
 * static classificationId and loads page 1 of that class. It then moves the highlight from the
 * previously tapped row to this one and closes the list.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.QuestionBeen;

class QuestionHallItemClickListener implements AdapterView.OnItemClickListener {
    final MyQuestionHallActivity activity;

    QuestionHallItemClickListener(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MyQuestionHallActivity.classificationId = this.activity.questions.get(i)._id;
        this.activity.loadQuestionsByClass(MyQuestionHallActivity.classificationId, 1);
        LinearLayout linearLayout = (LinearLayout) view;
        linearLayout.setBackgroundResource(R.drawable.selector);
        // selectedIndex is -1 before any tap, and tapping the same row again keeps its highlight
        // instead of clearing it.
        if (this.activity.selectedIndex != -1 && this.activity.selectedIndex != i) {
            this.activity.popLayout.setBackgroundResource(0);
        }
        this.activity.classAdapter.setSelectedPosition(i);
        this.activity.popLayout = linearLayout;
        this.activity.selectedIndex = i;
        this.activity.classListView.setVisibility(View.GONE);
        this.activity.classAdapter.notifyDataSetChanged();
    }
}
