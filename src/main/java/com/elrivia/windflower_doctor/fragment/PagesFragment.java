/*
 * Fragment that only inflates the fragment_pages layout; its lifecycle hooks and reload have empty
 * bodies.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.windflower_doctor.R;

public class PagesFragment extends BaseFragment {

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 初始化视图组件
		return inflater.inflate(R.layout.fragment_pages, container, false);
	}

	@Override
	protected void findViews(View view) {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}

	public void reload(){
	}
}
