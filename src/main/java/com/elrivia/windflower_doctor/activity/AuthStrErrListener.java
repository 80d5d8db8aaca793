/*
 * Volley error listener for AccountAuthentication that defers entirely to StrErrListener; it keeps
 * the screen, but onErrorResponse never touches it.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class AuthStrErrListener extends StrErrListener {
	final AccountAuthentication authentication;
	AuthStrErrListener(AccountAuthentication accountauthentication) {
		super();
		authentication = accountauthentication;
	}
	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		super.onErrorResponse(volleyerror);
	}
}
