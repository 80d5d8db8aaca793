/*
 * Inflates R.layout.fragment_community as its whole content. The other BaseFragment hooks and the
 * public refreshContent do no work, so the fragment holds no fields and needs no call order beyond
 * the base setup.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.windflower_doctor.R;

public class CommunityFragment extends BaseFragment {

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_community, container, false);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		
	}

	@Override
	protected void findViews(View contentView) {
		
	}

	public void refreshContent() {

	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		
	}
	
	
	
}
