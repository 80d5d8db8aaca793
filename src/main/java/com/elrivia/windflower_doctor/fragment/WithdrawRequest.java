/*
 * FastJsonRequest whose form parameters are read from the owning fragment when Volley asks for
 * them, not when the request is built, so they hold the field contents at send time.
 */
package com.elrivia.windflower_doctor.fragment;

import java.util.HashMap;
import java.util.Map;

import com.elrivia.windflower_doctor.storage.AppPreferences;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class WithdrawRequest extends FastJsonRequest {
    final AlipayFragment fragment;

    WithdrawRequest(AlipayFragment fragment, int method, String url, Class response, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, response, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, Object> getParams() {
        // The three account values come from the fragment's text inputs with surrounding
        // whitespace trimmed, and the doctor id comes from AppPreferences; the keys are sent
        // exactly as spelled here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appsecret", "YOUR_APP_SECRET");
        params.put("doctorId", AppPreferences.getInstance(fragment.context).getDoctorId());
        params.put("alipyAccount", fragment.nameInput.getText().toString().trim());
        params.put("alipyNum", fragment.alipayAccountInput.getText().toString().trim());
        params.put("idNum", fragment.cardNumberInput.getText().toString().trim());
        return params;
    }
}
