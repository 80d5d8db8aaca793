/*
 * Volley form request that submits a doctor's advice for one consultation. getParams reads the
 * user, consultation and template ids from the owning MyAdviceActivity and the doctor id from
 * AppPreferences. It also flattens the activity's selectedAdvices map into one string. Those
 * activity fields must therefore be set before the request is queued.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import volley.toolbox.FastJsonRequest;

class AdviceRequest2 extends FastJsonRequest {
    final MyAdviceActivity adviceActivity;

    AdviceRequest2(MyAdviceActivity myAdviceActivity, int i, String str, Class cls, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, cls, listener, errorListener);
        this.adviceActivity = myAdviceActivity;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", this.adviceActivity.userId);
        // Sent as the fixed string "0" on every request.
        map.put("advicefrom", "0");
        map.put("doctor_id", AppPreferences.getInstance(this.adviceActivity.context).getDoctorId());
        map.put("askID", this.adviceActivity.askId);
        map.put("advice_template_id", this.adviceActivity.templateId);
        // Joins the selected advice ids into a comma-separated list
        StringBuffer stringBuffer = new StringBuffer();
        // Counts entries so the separator is left off the last one; the order follows the map's
        // key iteration order.
        int i = 0;
        for (Integer num : this.adviceActivity.selectedAdvices.keySet()) {
            System.out.println("key= " + num + " and value= " + this.adviceActivity.selectedAdvices.get(num));
            // Example: values 7 and 9 give "7,9"; a single value gives "7" and an empty map gives
            // an empty string.
            if (i < this.adviceActivity.selectedAdvices.size() - 1) {
                stringBuffer.append(this.adviceActivity.selectedAdvices.get(num) + ",");
            } else {
                stringBuffer.append(this.adviceActivity.selectedAdvices.get(num));
            }
            i++;
        }
        Logger.debug("====advice_id_assemble====" + stringBuffer.toString());
        map.put("advice_id_assemble", stringBuffer.toString());
        Logger.debug("====map====" + map.toString());
        return map;
    }
}
