/*
 * Reacts to a tap on a group row by recording its id, clearing every row's selected flag and
 * starting the change request.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.entity.DoctorGroupBeen;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final GroupTypePopup popup;

	GroupItemClickListener(GroupTypePopup grouptypepopup) {
		popup = grouptypepopup;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		view.setSelected(true);
		DoctorGroupBeen doctorgroupbeen = popup.adapter.getGroup(i);
		// groupId must be set before changeGroup, which sends it as a query parameter.
		popup.groupId = doctorgroupbeen._id;
		for(int j=0;j<popup.adapter.getGroups().size();j++){
			popup.adapter.getGroup(j).isSelected = false;
		}
		popup.changeGroup(i, doctorgroupbeen);
	}
}
