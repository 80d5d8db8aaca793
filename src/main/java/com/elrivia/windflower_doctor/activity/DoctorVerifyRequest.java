/*
 * Builds the form parameters for the doctor verification request by reading the activity's views
 * and stored values when Volley asks for them. Name, sex, hospital, department id, level and image
 * path are always sent. Province, city, region and the second phone number are added only when
 * they hold a value.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.TextUtils;

import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class DoctorVerifyRequest extends FastJsonRequest {
    final DoctorVerifyActivity activity;

    DoctorVerifyRequest(DoctorVerifyActivity activity, int i, String str, Class cls, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, cls, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The doctor id comes from preferences, so a user who has not logged in sends whatever
        // value those preferences return.
        params.put("account_id", activity.appPreferences.getDoctorId());
        params.put("name", activity.nameEdit.getText().toString().trim());
        String sex = activity.sexTv.getText().toString().trim();
        // As a side effect this sets activity.sexIndex. It is 1 only when the trimmed text is exactly
        // "男", and 0 for anything else, including empty.
        if (sex.equals("男"))
            activity.sexIndex = 1;
        else
            activity.sexIndex = 0;
        params.put("sexy", activity.sexIndex);
        params.put("hospital", activity.hospitalTv.getText().toString().trim());
        // StringUtils.isBlank decides inclusion, so an address part that is absent from the map is
        // left out of the request.
        if (!StringUtils.isBlank(activity.verifyBean.province)) {
            params.put("province", activity.verifyBean.province);
        }
        if (!StringUtils.isBlank(activity.verifyBean.city)) {
            params.put("city", activity.verifyBean.city);
        }
        if (!StringUtils.isBlank(activity.verifyBean.region)) {
            params.put("region", activity.verifyBean.region);
        }
        // departId is set only when a department is picked in the type 1 picker; otherwise its
        // current value is sent.
        params.put("depart", activity.departId);
        params.put("level", activity.positionTv.getText().toString().trim());
        // The value is the local path stored by the image callback and may be null after the photo
        // is discarded.
        params.put("job_verfiy_img", activity.docImagePath);
        params.put("appsecret", "YOUR_APP_SECRET");
        // Unlike the address fields, this uses TextUtils.isEmpty, so a value of only spaces is
        // still sent.
        if (!TextUtils.isEmpty(activity.verifyBean.telephone2)) {
            params.put("telephone2", activity.verifyBean.telephone2);
        }

        Logger.debug("===map.toString()===" + params.toString());
        return params;
    }
}
