/*
 * On a Volley error for an AccountAuthentication request, only closes that screen's
 * loadingDialog2; the error itself is neither shown nor passed on.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AuthErrorListener implements Response.ErrorListener {
	final AccountAuthentication authentication;
	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		authentication.loadingDialog2.dismiss();
	}
	AuthErrorListener(AccountAuthentication accountauthentication) {
		authentication = accountauthentication;
	}
}
