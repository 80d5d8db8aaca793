/*
 * Success callback for the area-tree request. It stores the parsed VerifyHospitalBeen as the
 * activity's selectedHospital and refreshes the adapter, so the adapter's area levels read the new
 * tree.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.entity.VerifyHospitalBeen;

import volley.toolbox.FastJsonListener;

class HospitalListResponseListener extends FastJsonListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalListResponseListener(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        super.onResponse(object);
        this.activity.selectedHospital = (VerifyHospitalBeen) object;
        this.activity.adapter.notifyDataSetChanged();
    }
}
