/*
 * On each global layout pass, copies noticeLayout's width into noticeHeight while noticeHeight is
 * still 0, so the first non-zero width measured is kept and later passes change nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.ViewTreeObserver;

class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	final QuestionOnLineActivity activity;

	WidthLayoutListener(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onGlobalLayout() {
		if(activity.noticeHeight==0){
			activity.noticeHeight=activity.noticeLayout.getWidth();
		}
	}

}
