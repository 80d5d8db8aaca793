/*
 * Handles a tap on a month tab in CalendarPopup2. It clears the old tab's highlight, makes the
 * tapped tab's tag the new currentIndex, highlights that tab, and shifts the calendar by the
 * difference.
 */
package com.elrivia.windflower_doctor.duedate;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.Logger;

class TagClickListener implements View.OnClickListener {
    final CalendarPopup2 panel;
    final TextView label;

    TagClickListener(CalendarPopup2 calendarPopup, TextView paramTextView) {
        this.panel = calendarPopup;
        this.label = paramTextView;
    }

    @Override
    public void onClick(View paramView) {
        // The old index is saved before currentIndex changes, because the final shift is the
        // difference between the two.
        panel.lastIndex = panel.currentIndex;
        Logger.debug("===lastIndex===" + panel.lastIndex);
        // Each child of monthContainer is a LinearLayout whose first child is the tab's TextView,
        // and currentIndex must be a valid child position.
        LinearLayout localLinearLayout = (LinearLayout) this.panel.monthContainer.getChildAt(this.panel.currentIndex);
        TextView localTextView = (TextView) localLinearLayout.getChildAt(0);
        localTextView.setTextColor(Color.BLACK);
        localTextView.setBackgroundColor(this.panel.activity.getResources().getColor(R.color.transparent));
        // The label's tag must be an Integer equal to its position in monthContainer, or the
        // highlight and shift go to the wrong tab.
        this.panel.currentIndex = ((Integer) this.label.getTag()).intValue();
        Log.e("==i==", this.label.getText().toString() + "==textView.getTag()==" + this.label.getTag());
        this.label.setBackgroundResource(R.drawable.corners_bg_blue);
        this.label.setTextColor(Color.WHITE);
        // Example: moving from tab 2 to tab 5 shifts three months forward, and tapping the current
        // tab shifts by zero.
        panel.calendarView.shiftMonth(panel.currentIndex - panel.lastIndex);
    }
}
