/*
 * Forwards adapter view item clicks to AddSickRemarkActivity.onImageItemClick with the arguments
 * unchanged. The constructor is private, so other classes get instances through newInstance.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AdapterView;

final class RemarkItemClickListener implements AdapterView.OnItemClickListener {

    private final AddSickRemarkActivity activity;

    private RemarkItemClickListener(AddSickRemarkActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener newInstance(AddSickRemarkActivity instance) {
        return new RemarkItemClickListener(instance);
    }

    /**
     * Builds the same kind of listener as newInstance but is private to this class.
     */
    private static AdapterView.OnItemClickListener createListener(AddSickRemarkActivity activity) {
        return new RemarkItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.onImageItemClick(adapterView, view, position, id);
    }
}
