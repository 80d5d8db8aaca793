/*
 * Caches a question row's name TextView in the row's tag for QuestionAdapter2.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

class QuestionViewHolder {
    TextView nameView;

    final QuestionAdapter2 adapter;

    QuestionViewHolder(QuestionAdapter2 adapter) {
        this.adapter = adapter;
    }
}
