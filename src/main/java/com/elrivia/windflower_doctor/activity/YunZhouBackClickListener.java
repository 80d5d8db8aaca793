/*
 * Closes the YunZhouCalculator screen by calling its finish when the bound view is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class YunZhouBackClickListener implements android.view.View.OnClickListener {
	final YunZhouCalculator calculator;
	YunZhouBackClickListener(YunZhouCalculator yunzhoucalculator) {
		calculator = yunzhoucalculator;
	}
	@Override
	public void onClick(View view) {
		calculator.finish();
	}
}
