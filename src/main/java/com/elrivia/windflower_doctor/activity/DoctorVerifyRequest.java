package com.elrivia.windflower_doctor.activity;

import android.text.TextUtils;

import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import volley.Response;
import volley.toolbox.FastJsonRequest;

/**
 * Builds the verification form from the activity's current inputs at the moment the request asks
 * for its parameters.
 */
class DoctorVerifyRequest extends FastJsonRequest {
    final DoctorVerifyActivity activity;

    DoctorVerifyRequest(DoctorVerifyActivity activity, int i, String str, Class cls, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, cls, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account_id", activity.appPrefs.getDoctorId());
        params.put("name", activity.nameInput.getText().toString().trim());
        String sex = activity.sexText.getText().toString().trim();
        // As a side effect this sets activity.sex. It is 1 only when the trimmed text is exactly
        // "男", and 0 for anything else, including empty.
        if (sex.equals("男"))
            activity.sex = 1;
        else
            activity.sex = 0;
        params.put("sexy", activity.sex);
        params.put("hospital", activity.hospitalInput.getText().toString().trim());
        // Blank area parts are left out of the form rather than sent empty.
        if (!StringUtils.isBlank(activity.area.province)) {
            params.put("province", activity.area.province);
        }
        if (!StringUtils.isBlank(activity.area.city)) {
            params.put("city", activity.area.city);
        }
        if (!StringUtils.isBlank(activity.area.region)) {
            params.put("region", activity.area.region);
        }
        params.put("depart", activity.departmentId);
        params.put("level", activity.levelText.getText().toString().trim());
        params.put("job_verfiy_img", activity.jobVerifyImg);
        params.put("appsecret", "YOUR_APP_SECRET");
        // telephone2 is sent only when secondPhone is non-empty.
        if (!TextUtils.isEmpty(activity.secondPhone)) {
            params.put("telephone2", activity.secondPhone);
        }

        Logger.debug("===map.toString()===" + params.toString());
        return params;
    }
}
