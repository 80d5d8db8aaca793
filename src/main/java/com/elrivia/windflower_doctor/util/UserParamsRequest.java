/*
 * Volley FastJsonRequest that sends the current doctor's id with fixed type and channel values and
 * an object id as form parameters.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Context;

import com.elrivia.windflower_doctor.storage.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

final class UserParamsRequest extends FastJsonRequest {
    final Context context;
    final String objectId;

    UserParamsRequest(int method, String url, Class<?> clazz, Response.Listener listener, Response.ErrorListener errorListener, Context context, String objectId) {
        super(method, url, clazz, listener, errorListener);
        this.context = context;
        this.objectId = objectId;
    }

    /**
     * The parameter map is built again on every call, so userId always comes from the doctor id
     * stored in AppPreferences at that moment.
     */
    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap();
        params.put("userId", AppPreferences.getInstance(context).getDoctorId());
        // type and channelType are always "1"; only userId and objectId change between requests.
        params.put("type", "1");
        params.put("channelType", "1");
        params.put("objectId", objectId);
        return params;
    }
}
