/*
 * Validates the report form before sending: one of five reasons must be checked, and the fifth,
 * free-text reason needs 1 to 50 trimmed characters.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

class ReportSubmitClickListener implements View.OnClickListener {
    final PostReportActivity activity;

    ReportSubmitClickListener(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.reasonRadio1.isChecked() && !activity.reasonRadio2.isChecked()
                && !activity.reasonRadio3.isChecked() && !activity.reasonRadio4.isChecked()
                && !activity.reasonRadio5.isChecked()) {
            Toast.makeText(activity, "请选择举报内容",
                    Toast.LENGTH_SHORT).show();
        } else if (activity.reasonRadio5.isChecked()
                && !activity.reportEditText.getText().toString().trim().equals("")
                && activity.reportEditText.getText().toString().trim().length() <= 50) {
            // Only the trimmed text is checked, but the untrimmed text is sent, so a 50-character
            // reason with trailing spaces still passes.
            activity.reportQuestionWithContent(activity.questionId, activity.reportEditText.getText().toString());
        } else if (activity.reasonRadio5.isChecked()) {
            // "Other" chosen but the reason is blank or longer than 50 characters
            Toast.makeText(activity,
                    "请输入0-50字之间的举报原因，谢谢合作!",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Any of the first four reasons goes through reportQuestion with only the question id;
            // its check listener has already stored the chosen label as reportContent.
            activity.reportQuestion(activity.questionId);
        }
    }
}
