/*
 * Volley request that posts the phone number typed in Registration together with a captcha string
 * fixed at construction. The reply is parsed into the given class for the supplied listeners.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class RegisterCaptchaRequest extends FastJsonRequest {
    final String captcha;
    final Registration registration;

    RegisterCaptchaRequest(Registration paramRegistration, int paramInt, String paramString, Class paramClass, Response.Listener paramListener, Response.ErrorListener paramErrorListener, String paramCaptcha)
    {
        super(paramInt, paramString, paramClass, paramListener, paramErrorListener);
        this.registration = paramRegistration;
        this.captcha = paramCaptcha;
    }

    @Override
    protected Map<String, Object> getParams()
    {
        HashMap localHashMap = new HashMap();
        // The phone is read and trimmed when the body is built, while the captcha is the value
        // captured by the constructor.
        localHashMap.put("telephone", this.registration.telephoneEditText.getText().toString().trim());
        localHashMap.put("captcha", this.captcha);
        return localHashMap;
    }
}
