/*
 * Opens the list screen for the tapped classification, passing that entry as an extra and starting
 * it with request code 4.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WordsTechniqueItemClickListener implements AdapterView.OnItemClickListener {
    final WordsTechniqueActivity activity;

    WordsTechniqueItemClickListener(WordsTechniqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity.context, WordsTechniqueListActivity.class);
        // The extra is taken from activity.classification.data by position, not from the adapter,
        // so the list must match that data row for row.
        i.putExtra("SpeakartClassification",activity.classification.data.get(position));
        activity.startActivityForResult(i, 4);
    }
}
