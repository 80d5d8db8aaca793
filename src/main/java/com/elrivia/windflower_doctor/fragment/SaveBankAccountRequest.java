/*
 * Save request for the bank account form. Each time getParams is called, it builds the parameters
 * from BankPaymentFragment's current field values, together with the app secret and the stored
 * doctor id. The reply and error listeners go straight to FastJsonRequest.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.storage.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

/**
 * 提交银行账户资料请求
 * 
 */
class SaveBankAccountRequest extends FastJsonRequest {
	final BankPaymentFragment owner;

	SaveBankAccountRequest(BankPaymentFragment fragment, int method,
			String url, Class class1, Response.Listener bankAccountSaveListener,
			Response.ErrorListener bankAccountSaveErrorListener) {
		super(method, url, class1, bankAccountSaveListener,
				bankAccountSaveErrorListener);
		owner = fragment;
	}

	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appsecret", "YOUR_APP_SECRET");
		// owner.context is set once the fragment's views are created, and this request only starts
		// from the save button inside those views.
		params.put("doctorId", AppPreferences.getInstance(owner.context)
				.getDoctorId());
		params.put("bankAccount", owner.cardNameInput.getText().toString().trim());
		params.put("bankOfDeposit", owner.bankNameView.getText().toString().trim());
		params.put("idNum", owner.cardNumberInput.getText().toString().trim());
		// The address view holds "province,city". Province is the text before the first comma;
		// city is what remains after the regex strips everything up to and including that comma.
		// For example, "Hubei,Wuhan" gives Hubei and Wuhan, while text without a comma becomes the
		// whole province and an empty city.
		params.put("province", owner.bankAddressView.getText().toString().trim().split(",")[0]);
		params.put("city", owner.bankAddressView.getText().toString().trim().replaceFirst("^[^,]*,?", ""));
		params.put("cardNum", owner.bankCardNumberInput.getText().toString().trim());
		return params;
	}

}
