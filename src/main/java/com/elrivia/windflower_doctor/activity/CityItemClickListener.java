/*
 * Handles taps on the city list by showing the tapped city's name in a short toast. It does not
 * change any selection state.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.CityItem;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItem must return a CityItem at that position, or the cast fails.
        CityItem item = (CityItem) activity.cityAdapter.getItem(position);
        // The toast uses the application context, not the activity.
        Toast.makeText(activity.getApplication(), item.getName(), Toast.LENGTH_SHORT).show();
    }
}
