/*
 * Supplies the form parameters for the advice submission, while FastJsonRequest sets up the
 * request itself from the method, url, result class and listeners. The activity's userId and
 * context are read when getParams runs, not when the request is constructed.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.HashMap;
import java.util.Map;

import com.elrivia.windflower_doctor.storage.AppPreferences;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class AdviceRequest extends FastJsonRequest {

    final AddAdvicesTextActivity activity;
    final String adviceTitle;
    final String adviceContent;

    AdviceRequest(AddAdvicesTextActivity activity, int method, String url, Class clazz, Response.Listener listener, Response.ErrorListener errorListener, String adviceTitle, String adviceContent) {
        super(method, url, clazz, listener, errorListener);
        this.activity = activity;
        this.adviceTitle = adviceTitle;
        this.adviceContent = adviceContent;
    }

    @Override
    protected Map<String, Object> getParams() {
        // The key strings are the parameter names on the wire; doctorId is looked up in
        // AppPreferences on each call, so it reflects the stored value at send time.
        Map<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("userIds", activity.userId);
        localHashMap.put("adviceTitle", adviceTitle);
        localHashMap.put("doctorId", AppPreferences.getInstance(activity.context).getDoctorId());
        localHashMap.put("adviceContent", adviceContent);
        return localHashMap;
    }
}
