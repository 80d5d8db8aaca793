/*
 * Opens PaymentAccountActivity from the AccountBalance screen with no extras, unlike the
 * bank-account listener, which passes the balance along.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class BalanceToPaymentClickListener implements android.view.View.OnClickListener {

	final AccountBalance accountBalance;

	BalanceToPaymentClickListener(AccountBalance accountbalance) {
		accountBalance = accountbalance;
	}

	@Override
	public void onClick(View view) {
		accountBalance.startActivity(new Intent(accountBalance, PaymentAccountActivity.class));
	}
}
