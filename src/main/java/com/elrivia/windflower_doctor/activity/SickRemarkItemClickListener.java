/*
 * Item-click listener for the remark list. It passes every click, with its list, row view,
 * position and row id, straight to the activity's editRemark.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AdapterView;

final class SickRemarkItemClickListener implements AdapterView.OnItemClickListener {
    private final SickRemarkActivity activity;

    /**
     * Private, so instances come from the static create factory.
     */
    private SickRemarkItemClickListener(SickRemarkActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(SickRemarkActivity activity) {
        return new SickRemarkItemClickListener(activity);
    }

    private static AdapterView.OnItemClickListener createFromPrivate(SickRemarkActivity activity) {
        return new SickRemarkItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.editRemark(parent, view, position, id);
    }
}
