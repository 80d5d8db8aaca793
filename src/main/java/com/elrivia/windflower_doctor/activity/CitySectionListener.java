/*
 * Scrolls the city list to the first entry of a section picked from an index, using the first
 * character of the section text.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.myuser.tools.StringCallback;

class CitySectionListener implements StringCallback {
    final CityActivity activity;

    CitySectionListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String section) {
        // The section string must not be empty, since charAt(0) throws on an empty string.
        int position = activity.cityAdapter.getPositionForSection(section.charAt(0));
        // A result of -1 is treated as no matching entry and leaves the list where it is.
        if (position != -1) {
            activity.cityListView.setSelection(position);
        }
    }
}
