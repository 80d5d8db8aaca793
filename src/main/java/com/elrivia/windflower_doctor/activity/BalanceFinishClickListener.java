/*
 * Click listener that closes the AccountBalance screen by calling its finish when the bound view
 * is tapped.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class BalanceFinishClickListener implements android.view.View.OnClickListener {

	final AccountBalance accountBalance;

	BalanceFinishClickListener(AccountBalance accountbalance) {
		accountBalance = accountbalance;
	}

	@Override
	public void onClick(View view) {
		accountBalance.finish();
	}
}
