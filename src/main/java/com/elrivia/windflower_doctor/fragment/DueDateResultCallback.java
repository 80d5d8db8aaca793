/*
 * Receives the date picked in CalendarPopup and writes it into the fragment's resultView.
 * CheckDueDateFragment sets resultView when the date view is tapped, before it shows the popup.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.duedate.DateSelectListener;

class DueDateResultCallback implements DateSelectListener {
	final CheckDueDateFragment owner;

	DueDateResultCallback(CheckDueDateFragment checkDueDateFragment) {
		owner = checkDueDateFragment;
	}

	@Override
	public void onDateChosen(String selectedDate) {
		owner.resultView.setText(selectedDate);
	}
}
