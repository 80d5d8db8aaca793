/*
 * Check listener for reason radio 1. Checking it unchecks reasons 2 to 5, disables and clears the
 * free-text field, and records this button's label as reportContent. Unchecking does nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.CompoundButton;

class ReportTypeOneListener implements CompoundButton.OnCheckedChangeListener {
    final PostReportActivity activity;

    ReportTypeOneListener(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            activity.reasonRadio2.setChecked(false);
            activity.reasonRadio3.setChecked(false);
            activity.reasonRadio4.setChecked(false);
            activity.reasonRadio5.setChecked(false);
            activity.reportEditText.setEnabled(false);
            // buttonView is the radio that fired, so its displayed text is the value stored.
            activity.reportContent = buttonView.getText().toString();
            activity.reportEditText.setText("");
        }
    }
}
