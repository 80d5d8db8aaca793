/*
 * Holds the name and count views of one words-technique row, so WordsTechniqueListAdapter can
 * reuse them when a row is recycled.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

class WordsTechniqueViewHolder2 {
    TextView nameText;
    TextView numText;
    final WordsTechniqueListAdapter adapter;

    WordsTechniqueViewHolder2(WordsTechniqueListAdapter wordstechniquelistadapter) {
        adapter = wordstechniquelistadapter;
    }
}
