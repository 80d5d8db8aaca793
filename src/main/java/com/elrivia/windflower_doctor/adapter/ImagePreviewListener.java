/*
 * Shows a tapped chat image full-size in a BigImagePopup, using the grid position to pick the
 * entry from the message's image list.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.duedate.BigImagePopup;
import com.elrivia.windflower_doctor.entity.DialogueBeen;

import java.util.List;

class ImagePreviewListener implements AdapterView.OnItemClickListener {
    final ChatAdapter adapter;
    List<DialogueBeen> images;

    ImagePreviewListener(ChatAdapter adapter, List list) {
        this.adapter = adapter;
        this.images = list;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter's context must be a BaseActivity for this cast, and position must fall
        // within the list given to the constructor.
        BigImagePopup b = new BigImagePopup((BaseActivity) adapter.context,
                images.get(position).image, 1);
        b.show();
    }
}
