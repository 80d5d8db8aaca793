/*
 * Shows text delivered through the StringCallback in the disease-type label, padded on both sides
 * with the R.string.nbsp resource. The raw text is kept in unusedText. Flag and error deliveries
 * are ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.listener.StringCallback;

class SickDetailTitleCallback implements StringCallback {

    final SickDetailActivity activity;

    SickDetailTitleCallback(SickDetailActivity sickDetailActivity) {
        this.activity = sickDetailActivity;
    }

    @Override
    public void onText(String str) {
        activity.unusedText = str;
        // For the text "fever" the label reads nbsp + "fever" + nbsp.
        activity.diseaseTypeText.setText(activity.resources.getString(R.string.nbsp) + str
                + activity.resources.getString(R.string.nbsp));
    }

    @Override
    public void onFlag(boolean bool) {

    }

    @Override
    public void onError(String error) {

    }
}
