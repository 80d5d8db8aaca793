/*
 * Volley request that sends the trimmed phone number from Registration as the username, together
 * with the fixed app secret. The reply is parsed into the given class for the supplied listeners.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class UsernameCheckRequest extends FastJsonRequest {
    final Registration registration;

    UsernameCheckRequest(Registration paramRegistration, int paramInt, String paramString, Class paramClass, Response.Listener paramListener, Response.ErrorListener paramErrorListener)
    {
        super(paramInt, paramString, paramClass, paramListener, paramErrorListener);
        this.registration = paramRegistration;
    }

    @Override
    protected Map<String, Object> getParams()
    {
        HashMap localHashMap = new HashMap();
        // The field is read when the body is built, so it holds whatever is typed at send time.
        localHashMap.put("username", this.registration.telephoneEditText.getText().toString().trim());
        localHashMap.put("appsecret", "YOUR_APP_SECRET");
        return localHashMap;
    }
}
