/*
 * While a finger is down or moving on the attached view, asks selectDialogLayout and its parents
 * not to intercept touch events, so a scrolling parent cannot take over the gesture. Returning
 * false leaves normal handling to the view.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptListener implements View.OnTouchListener{

	final QuestionOnLineActivity activity;

	TouchInterceptListener(QuestionOnLineActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 设置View刚进入触发

			activity.selectDialogLayout.requestDisallowInterceptTouchEvent(true);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// 设置View移动触发
			activity.selectDialogLayout.requestDisallowInterceptTouchEvent(true);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 设置View刚离开触发

		}
		return false;
	}

}
