/*
 * Row click handler for the hospital selection list, which walks down province, city and region
 * and then lists hospitals. Each click raises stackDepth by one and records the clicked position
 * in areaCache under the new depth. Depths 1 and 2 refresh the adapter to show the next level,
 * depth 3 loads hospitals for the clicked region's cityCode, and any deeper click returns the
 * chosen hospital to the caller with result code 3.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.entity.VerifyHospitalBeen;
import com.elrivia.windflower_doctor.util.Logger;

class HospitalItemClickListener2 implements AdapterView.OnItemClickListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalItemClickListener2(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The item is read before stackDepth changes, so it comes from the level that was on
        // screen.
        VerifyHospitalBeen been = (VerifyHospitalBeen) this.activity.adapter.getItem(position);
        this.activity.stackDepth++;
        // Example: clicking row 5 at depth 0 stores {1→5}, and the adapter then shows province 5's
        // sonList.
        this.activity.areaCache.put(this.activity.stackDepth, position);
        if (this.activity.stackDepth < 3) {
            this.activity.adapter.notifyDataSetChanged();
        } else if (this.activity.stackDepth == 3) {
            this.activity.loadHospitals(been.cityCode);
        } else {
            Intent intent = new Intent(this.activity.context, DoctorVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("hospital", been.name);
            if (this.activity.selectedHospital != null) {
                String province = this.activity.selectedHospital.data.get(this.activity.areaCache.get(1)).cityName;
                String cityName = this.activity.selectedHospital.data.get(this.activity.areaCache.get(1)).sonList.get(this.activity.areaCache.get(2)).cityName;
                String region = this.activity.selectedHospital.data.get(this.activity.areaCache.get(1)).sonList.get(this.activity.areaCache.get(2)).sonList.get(this.activity.areaCache.get(3)).cityName;
                bundle.putString("province", province);
                bundle.putString("city", cityName);
                bundle.putString("region", region);
                Logger.debug("===PROVINCE===" + province + "==CITY==" + cityName + "==REGION==" + region);
            }
            Logger.debug("=========been.getName()============" + been.name);
            intent.putExtras(bundle);
            this.activity.setResult(3, intent);
            this.activity.finish();
        }
    }
}
