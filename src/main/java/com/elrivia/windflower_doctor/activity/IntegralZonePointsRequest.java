/*
 * A fast-json request for the integral zone screen that sends one parameter, userId, taken from
 * the doctor id in the app preferences.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.elrivia.windflower_doctor.storage.AppPreferences;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class IntegralZonePointsRequest extends FastJsonRequest {
    final IntegralZoneActivity activity;

    IntegralZonePointsRequest(IntegralZoneActivity activity2, int method, String url, Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        this.activity = activity2;
    }

    @Override
    protected Map<String, Object> getParams() {
        // The map is rebuilt on each call, so it carries the doctor id stored at the moment the
        // request asks for its parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppPreferences.getInstance(this.activity.context).getDoctorId());
        return map;
    }
}
