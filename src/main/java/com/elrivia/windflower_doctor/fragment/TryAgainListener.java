/*
 * Click listener for the retry button that requests the fragment's user groups again through
 * loadUserGroups.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;

final class TryAgainListener implements View.OnClickListener {
	final UserControlFragment parent;

	TryAgainListener(UserControlFragment fragment) {
		super();
		this.parent = fragment;
	}

	@Override
	public void onClick(View view) {
		parent.loadUserGroups();
	}
}
