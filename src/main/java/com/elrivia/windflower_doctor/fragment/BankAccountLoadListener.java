/*
 * Receives the parsed reply of the bank account load request and casts it to UserAction. On
 * success it hands the reply's data to the fragment's fillAccount; otherwise it toasts the
 * server's message.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.UserAction;

import volley.toolbox.FastJsonListener;

/**
 * 加载医生银行帐户信息网络请求
 */
class BankAccountLoadListener extends FastJsonListener {
	final BankPaymentFragment owner;

	BankAccountLoadListener(BankPaymentFragment bankPaymentFragment) {
		owner = bankPaymentFragment;
	}

	@Override
	public void onResponse(Object obj) {
		super.onResponse(obj);
		// The cast relies on the request having been built with UserAction.class, as
		// BankPaymentFragment.loadAccount does.
		UserAction response = (UserAction) obj;
		
		if (response.success) {
			owner.fillAccount(response.data);
		} else {
			Toast.makeText(owner.getActivity(), response.message, Toast.LENGTH_SHORT).show();	
		}

	}

}
