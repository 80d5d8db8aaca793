/*
 * Request for the message screen whose parameters are put together when getParams is called. They
 * are the activity's current messageType, the doctor id read from AppPreferences and a fixed
 * appsecret. The map is written to the debug log before it is returned, so the value sent is the
 * messageType in effect at that moment.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class MessageSendRequest extends FastJsonRequest {

    private final MessageActivity activity;

    MessageSendRequest(final MessageActivity activity, final int method, final String url, final Class<?> clazz,
                       final Response.Listener listener, final Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("message", activity.messageType);
        map.put("doctorId", AppPreferences.getInstance(activity.context).getDoctorId());
        map.put("appsecret", "YOUR_APP_SECRET");
        Logger.debug(map.toString());
        return map;
    }
}
