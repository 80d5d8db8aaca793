/*
 * BasePopup subclass whose hooks are all empty and which binds no listeners, sized to MATCH_PARENT
 * in both directions.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;
import android.widget.PopupWindow;

import com.elrivia.windflower_doctor.activity.BaseActivity;

public class EmptyPopup extends BasePopup{

	public EmptyPopup(BaseActivity activity) {
		// -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
		super(activity, -1, -1);
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void findViews() {

	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {

	}
	@Override
	protected void onViewCreated(View view, PopupWindow popupWindow2) {

	}
	
}
