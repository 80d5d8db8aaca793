/*
 * On a tap in the remark grid, starts PhotoActivity and passes it the tapped cell's position as
 * the picture index and isEdit set to true.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.photo.PhotoActivity;

/**
 * Opens a remark's picture full screen, read-only, like a saved remark in AddSickRemarkActivity.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    final PreviewSickRemarkActivity activity;

    GridItemClickListener(PreviewSickRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("isEdit", true);
        // The adapter position goes out unchanged as the ID extra: tapping the third cell sends 2.
        intent.putExtra("ID", position);
        activity.startActivity(intent);
    }
}
