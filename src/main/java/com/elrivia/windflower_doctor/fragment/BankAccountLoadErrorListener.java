/*
 * Handles a failed load of the doctor's bank account. After the base handler runs, it shows a
 * short toast whose text VolleyErrorHelper builds from the error and the owning fragment's
 * activity.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

/**
 * 加载医生银行帐户信息网络请求错误回调
 */
class BankAccountLoadErrorListener extends StrErrListener {
	final BankPaymentFragment owner;

	BankAccountLoadErrorListener(BankPaymentFragment bankPaymentFragment) {
		owner = bankPaymentFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		Toast.makeText(owner.getActivity(),
				VolleyErrorHelper.getMessage(error, owner.getActivity()),
				Toast.LENGTH_SHORT).show();
	}

}
