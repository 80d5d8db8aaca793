/*
 * Volley form request for the account authentication screen, posting the phone number typed into
 * the activity's phoneInput together with a fixed appsecret value.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class AuthenticationRequest extends FastJsonRequest {
    final AccountAuthentication activity;

    AuthenticationRequest(AccountAuthentication accountAuthentication, int i, String str, Class cls, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, cls, listener, errorListener);
        this.activity = accountAuthentication;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> hashMap = new HashMap();
        // Read when Volley asks for the body, and trimmed so leading and trailing spaces typed by
        // the user are not sent.
        hashMap.put("telephone", activity.phoneInput.getText().toString().trim());
        hashMap.put("appsecret", "YOUR_APP_SECRET");
        return hashMap;
    }
}
