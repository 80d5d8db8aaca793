package com.elrivia.windflower_doctor.activity;

import volley.Response;
import volley.VolleyError;

/**
 * On any Volley error, this only hides the progress dialog. No message is shown.
 */
class AuthErrorListener implements Response.ErrorListener {
	final AccountAuthentication authentication;
	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		authentication.progressDialog.dismissLoading();
	}
	AuthErrorListener(AccountAuthentication accountauthentication) {
		authentication = accountauthentication;
	}
}
