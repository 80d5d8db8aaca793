/*
 * Check listener for the free-text report reason. Checking it unchecks the four fixed reasons and
 * enables the text field for a typed reason. Unchecking does nothing, and reportContent keeps its
 * earlier value.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.CompoundButton;

class ReportOtherOptionListener implements CompoundButton.OnCheckedChangeListener {
    final PostReportActivity activity;

    ReportOtherOptionListener(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            activity.reasonRadio1.setChecked(false);
            activity.reasonRadio2.setChecked(false);
            activity.reasonRadio3.setChecked(false);
            activity.reasonRadio4.setChecked(false);
            activity.reportEditText.setEnabled(true);
        }
    }
}
