/*
 * Handles a failed save of the bank account form. After the base handler runs, it toasts a message
 * that VolleyErrorHelper derives from the error, and the form stays open so the user can retry.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

/**
 * 提交银行账户资料网络请求错误回调
 * 
 */
class BankAccountSaveErrorListener extends StrErrListener {
	final BankPaymentFragment owner;

	BankAccountSaveErrorListener(BankPaymentFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		Toast.makeText(owner.getActivity(),
				VolleyErrorHelper.getMessage(error, owner.getActivity()),
				Toast.LENGTH_SHORT).show();
	}

}
