/*
 * Handles the parsed reply of the bank account save request. A successful Msg closes the hosting
 * activity; otherwise its message is toasted and the form stays on screen.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;

import volley.toolbox.FastJsonListener;

/**
 * 提交银行账户资料网络请求回调
 * 
 */
class BankAccountSaveListener extends FastJsonListener {
	final BankPaymentFragment owner;

	BankAccountSaveListener(BankPaymentFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onResponse(Object obj) {
		super.onResponse(obj);
		// The cast relies on saveBankAccount passing Msg.class to the request.
		Msg response = (Msg) obj;
		if (response.success) {
			owner.getActivity().finish();
		} else {
			Toast.makeText(owner.getActivity(), response.message,
					Toast.LENGTH_SHORT).show();
		}
	}

}
