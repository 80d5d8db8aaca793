/*
 * Success callback for the hospital search that is started at depth 3. The parsed result replaces
 * currentHospital in every case. On success, the adapter is refreshed to list the hospitals and
 * bottomView is added as the list footer; otherwise the server message is shown as a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.VerifyHospitalBeen;

import volley.toolbox.FastJsonListener;

class HospitalSearchResponseListener extends FastJsonListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalSearchResponseListener(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        super.onResponse(object);
        this.activity.currentHospital = (VerifyHospitalBeen) object;
        if (this.activity.currentHospital.success) {
            this.activity.adapter.notifyDataSetChanged();
            this.activity.cityList.addFooterView(this.activity.bottomView);
            return;
        }
        Toast.makeText(this.activity, this.activity.currentHospital.message, Toast.LENGTH_SHORT).show();
    }
}
