/*
 * Volley request whose form body carries the phone number and code from an AccountAuthentication
 * screen's inputs, plus a fixed app secret. The reply is parsed into the given class and passed to
 * the supplied listeners.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class AccountVerifyRequest extends FastJsonRequest {
    final AccountAuthentication authentication;

    AccountVerifyRequest(AccountAuthentication authentication, int method, String url, Class responseClass, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, responseClass, listener, errorListener);
        this.authentication = authentication;
    }

    @Override
    protected Map<String, Object> getParams() {
        // Inputs are read and trimmed when Volley builds the body, not at construction, so
        // surrounding spaces never reach the server.
        HashMap<String, Object> params = new HashMap();
        params.put("telephone", this.authentication.phoneInput.getText().toString().trim());
        params.put("code", this.authentication.codeInput.getText().toString().trim());
        params.put("appsecret", "YOUR_APP_SECRET");
        return params;
    }
}
