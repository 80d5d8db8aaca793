/*
 * Submits an answer for the questionId of the row at the bound position through the owning
 * adapter, then asks the list to redraw. The position is fixed when the row is bound, so it
 * indexes questions as they were at that moment.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {

    final QuestionAdapter owner;
    final int position;
    AnswerClickListener(QuestionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

          owner.submitAnswer(owner.questions.get(position).questionId);
          owner.notifyDataSetChanged();

    }
}
