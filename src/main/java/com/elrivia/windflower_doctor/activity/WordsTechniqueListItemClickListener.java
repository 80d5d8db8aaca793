/*
 * Opens the detail screen for the tapped entry, passing it as an extra and starting it with
 * request code 4.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WordsTechniqueListItemClickListener implements AdapterView.OnItemClickListener {
    final WordsTechniqueListActivity activity;

    WordsTechniqueListItemClickListener(WordsTechniqueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity.context, WordsTechniqueDetailActivity.class);
        // The item is read from classification.speakArts by position, so the rows must follow that
        // list's order.
        i.putExtra("SpeakartBeen",activity.classification.speakArts.get(position));
        activity.startActivityForResult(i, 4);
    }
}
