/*
 * Click listener that opens MothlyUserListActivity from the owning UserControlFragment, which
 * attaches it to the monthly-total text.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.activity.MothlyUserListActivity;

final class AddUserListener implements View.OnClickListener {
	final UserControlFragment parent;

	AddUserListener(UserControlFragment fragment) {
		super();
		this.parent = fragment;
	}

	@Override
	public void onClick(View view) {
		parent.startActivity(new Intent(parent.getActivity(),
				MothlyUserListActivity.class));
	}
}
