/*
 * Opens BankAccount from the AccountBalance screen and passes the screen's title as the "balance"
 * extra, which is the unrounded value AccountBalanceRequest writes once a balance has loaded.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class BalanceToBankClickListener implements android.view.View.OnClickListener {

	final AccountBalance accountBalance;

	BalanceToBankClickListener(AccountBalance accountbalance) {
		accountBalance = accountbalance;
	}

	@Override
	public void onClick(View view) {
		accountBalance.startActivity((new Intent(accountBalance, BankAccount.class)).putExtra("balance", accountBalance.title));
	}
}
