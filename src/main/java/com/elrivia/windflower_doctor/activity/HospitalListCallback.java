/*
 * Loads one level of the hospital picker into HospitalSelectActivity. onStart shows the loading
 * dialog. handleResult dismisses it, raises the activity's level, stores the list for levels 1 to
 * 3 and refills the adapter. A failure only dismisses the dialog and logs.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.HospitalAction;
import com.elrivia.windflower_doctor.entity.HospitalBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class HospitalListCallback extends ParsedResponseCallback<HospitalAction> {
    final HospitalSelectActivity activity;

    HospitalListCallback(HospitalSelectActivity activity2, JsonParser parser, Class responseType) {
        super(parser, responseType);
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.loadingDialog11.show();
    }

    @Override
    protected void handleResult(ResponseWrapper<HospitalAction> result) {
        this.activity.loadingDialog11.dismiss();
        // The level goes up before the empty check, so a null or empty list still advances it
        // while leaving the adapter unchanged.
        this.activity.level++;
        List<HospitalBeen> data = result.data.results;
        if (data != null && data.size() > 0) {
            switch (this.activity.level) {
                case 1:
                    this.activity.topLevelHospitals = data;
                    break;
                case 2:
                    this.activity.secondLevelHospitals = data;
                    break;
                case 3:
                    this.activity.thirdLevelHospitals = data;
                    break;
            }
            // Existing rows are cleared only when present, so each level replaces the previous one
            // instead of being appended.
            if (this.activity.hospitalAdapter.getCount() > 0) {
                this.activity.hospitalAdapter.clearHospitals();
            }
            this.activity.hospitalAdapter.addHospitals(data);
            // Level 4 is the hospital list that the item listener returns from, so that is when
            // the footer view is added to the list.
            if (this.activity.level == 4) {
                this.activity.cityList.addFooterView(this.activity.footerView);
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        this.activity.loadingDialog11.dismiss();
        Logger.error("=====getUserInfermation====3===" + msg);
    }
}
