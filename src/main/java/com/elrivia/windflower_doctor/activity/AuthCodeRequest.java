/*
 * Builds the form body of a Volley request that sends the phone number typed on the authentication
 * screen together with a captcha. The captcha is fixed when the request is built, but the phone
 * number is read from the input field only when Volley asks for the parameters.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class AuthCodeRequest extends FastJsonRequest {
    final AccountAuthentication authentication;
    final String captcha;

    AuthCodeRequest(AccountAuthentication authentication, int i, String str, Class cls, Response.Listener listener, Response.ErrorListener errorListener, String captcha) {
        super(i, str, cls, listener, errorListener);
        this.authentication = authentication;
        this.captcha = captcha;
    }

    @Override
    protected Map<String, Object> getParams() {
        // The phone text is trimmed, so a number typed with leading or trailing spaces is sent
        // without them.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", authentication.phoneInput.getText().toString().trim());
        params.put("captcha", captcha);
        return params;
    }
}
