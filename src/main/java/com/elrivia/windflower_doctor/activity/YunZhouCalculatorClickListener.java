/*
 * Closes YunZhouCalculatorActivity on click, doing for that class what YunZhouBackClickListener
 * does for YunZhouCalculator.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class YunZhouCalculatorClickListener implements android.view.View.OnClickListener {
	final YunZhouCalculatorActivity activity;
	YunZhouCalculatorClickListener(YunZhouCalculatorActivity yunzhoucalculatoractivity) {
		activity = yunzhoucalculatoractivity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
