/*
 * Volley request that sends an avatar upload as parameters. The method, URL, response class and
 * listeners pass straight to FastJsonRequest. getParams adds the app secret, the doctor id read
 * from AppPreferences through the owner's activity, and the image string given at construction.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.storage.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class ImageUploadRequest extends FastJsonRequest {
    final UserCenterFragment owner;
    final String imagePath;

    ImageUploadRequest(UserCenterFragment owner, int method, String url, Class azz, Response.Listener
            lis, Response.ErrorListener erromLis, String imagePath) {
        super(method, url, azz, lis, erromLis);
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on every call, and the doctor id is read each time getParams runs,
        // not at construction.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appsecret", "YOUR_APP_SECRET");
        params.put("account_id", AppPreferences.getInstance(owner.getActivity()).getDoctorId());
        params.put("image", imagePath);
        return params;
    }
}
