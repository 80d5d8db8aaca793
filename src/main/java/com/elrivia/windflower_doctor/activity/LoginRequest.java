/*
 * Login request whose parameters are built only when getParams is called. At that moment it reads
 * the login screen's account and password fields, both trimmed. The type value from the caller is
 * passed on unchanged, next to a fixed appsecret value.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class LoginRequest extends FastJsonRequest {

    private final Login login;
    private final String type;

    LoginRequest(final Login login, final int method, final String url, final Class<?> clazz, final
    Response.Listener listener, final Response.ErrorListener errorListener,
                 final String type) {
        super(method, url, clazz, listener, errorListener);
        this.login = login;
        this.type = type;
    }

    @Override
    protected Map<String, Object> getParams() {
        final Map<String, Object> map = new HashMap<>();
        map.put("username", login.accountEditText.getText().toString()
                .trim());
        map.put("password", login.passwordEditText.getText().toString()
                .trim());
        map.put("type", type);
        map.put("appsecret", "YOUR_APP_SECRET");
        return map;
    }
}
