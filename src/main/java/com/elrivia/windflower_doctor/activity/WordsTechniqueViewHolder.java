/*
 * Holds the two text views of a words-technique row so getView can fill it without looking them up
 * again.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

class WordsTechniqueViewHolder {
    TextView numView;
    TextView nameView;
    final WordsTechniqueAdapter adapter;

    WordsTechniqueViewHolder(WordsTechniqueAdapter adapter) {
        this.adapter = adapter;
    }
}
