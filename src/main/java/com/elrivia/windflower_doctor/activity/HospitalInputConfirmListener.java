/*
 * Confirm handler for a typed hospital name on the hospital selection screen. It rejects blank
 * input, hides the keyboard, returns the trimmed name to the caller in an Intent with result code
 * 3, then finishes. When a full province, city and region path was picked in the list, those three
 * names are added from selectedHospital using the indices kept in areaCache under keys 1, 2 and 3.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

class HospitalInputConfirmListener implements View.OnClickListener {
    private final VerifyHospitalSelectActivity activity;

    HospitalInputConfirmListener(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only input is rejected and the screen stays open. Otherwise the keyboard is
        // hidden before the result is built.
        if (StringUtils.isBlank(this.activity.hospitalEdit.getText().toString().trim())) {
            Toast.makeText(this.activity.context, "请选择或输入您所在的医院", Toast.LENGTH_SHORT).show();
            return;
        }
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Intent i = new Intent(this.activity.context, DoctorVerifyActivity.class);
        Bundle b = new Bundle();
        b.putString("hospital", this.activity.hospitalEdit.getText().toString().trim());
        // All three area indices are needed because each name is looked up through the ones before
        // it; if any is missing, only the hospital name is returned.
        if (this.activity.selectedHospital != null && this.activity.areaCache.get(1) != null
                && this.activity.areaCache.get(2) != null && this.activity.areaCache.get(3) != null) {
            // Example: areaCache {1→4, 2→0, 3→2} reads data[4] as the province, its sonList[0] as
            // the city, and that city's sonList[2] as the region.
            String province = this.activity.selectedHospital.data.get(this.activity.areaCache.get(1)).cityName;
            String cityName = this.activity.selectedHospital.data.get(this.activity.areaCache.get(1)).sonList.get(this.activity.areaCache.get(2)).cityName;
            String region = this.activity.selectedHospital.data.get(this.activity.areaCache.get(1)).sonList.get(this.activity.areaCache.get(2)).sonList.get(this.activity.areaCache.get(3)).cityName;
            b.putString("province", province);
            b.putString("city", cityName);
            b.putString("region", region);
            Logger.debug("===PROVINCE===" + province + "==CITY==" + cityName + "==REGION==" + region);
        }
        i.putExtras(b);
        this.activity.setResult(3, i);
        this.activity.finish();
    }
}
