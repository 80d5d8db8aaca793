/*
 * Editor-action listener on the report text field. Returning true consumes an Enter key event so
 * it goes no further, and other actions return false and keep their default handling.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ReportEnterKeyListener implements TextView.OnEditorActionListener {
    final PostReportActivity activity;

    ReportEnterKeyListener(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // IME actions deliver no key event
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}
