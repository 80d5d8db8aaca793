/*
 * Caches the question text and time views of one row for reuse by QuestionAdapter3.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

class QuestionViewHolder3 {
    final QuestionAdapter3 adapter;
    TextView commitText;
    TextView timeText;


    QuestionViewHolder3(QuestionAdapter3 adapter) {
        this.adapter = adapter;
    }
}
