/*
 * Adds the doctor's identity to the HTTP headers of a transport request. A "doctor" header holds
 * the stored doctor id, and a "login" header set to "true" is added only while the preferences
 * report a logged-in doctor. Each value is a single-element list because the header map holds a
 * list per header name.
 */
package com.elrivia.windflower_doctor.service;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;

import java.util.Map;

class RequestHeadersListener implements Emitter.Listener {
    final TransportListener transportListener;

    RequestHeadersListener(TransportListener transportListener) {
        this.transportListener = transportListener;
    }

    @Override
    public void call(Object... args) {
        Map headers = (Map) args[0];
        headers.put("doctor",  java.util.Collections.singletonList(com.elrivia.windflower_doctor.storage.AppPreferences.getInstance(transportListener.service).getDoctorId()));
        if ( com.elrivia.windflower_doctor.storage.AppPreferences.getInstance(transportListener.service).isLoggedIn()) {
            headers.put("login", java.util.Collections.singletonList("true"));
        }
        Log.i("tag","id---->"+ com.elrivia.windflower_doctor.storage.AppPreferences.getInstance(transportListener.service).getDoctorId());
    }
}
