/*
 * Handles taps in the hospital picker, which drills down one level at a time. Below level 4, a tap
 * records the chosen name on the activity, resets the selection and requests the next level. At
 * level 4, the tapped hospital is returned to the calling screen.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.entity.HospitalBeen;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalSelectActivity activity;

    HospitalItemClickListener(HospitalSelectActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HospitalBeen item = (HospitalBeen) this.activity.hospitalAdapter.getItem(position);
        // level is raised by the list callback after each load, so a tap at level 3 requests the
        // final list of hospitals.
        if (this.activity.level < 4) {
            this.activity.resetSelection();
            switch (this.activity.level) {
                case 1:
                    this.activity.typeCode = item.getName();
                    break;
                case 2:
                    HospitalSelectActivity hospitalSelectActivity = this.activity;
                    this.activity.districtName = item.getName();
                    // At level 2, the same name goes into both districtName and hospitalName.
                    hospitalSelectActivity.hospitalName = item.getName();
                    break;
                case 3:
                    HospitalSelectActivity hospitalSelectActivity2 = this.activity;
                    this.activity.cityName = item.getName();
                    // At level 3, districtName takes the hospitalName stored at level 2, and
                    // cityName takes the tapped name.
                    hospitalSelectActivity2.districtName = this.activity.hospitalName;
                    break;
            }
            this.activity.requestHospitals();
            return;
        }
        this.activity.selectedHospital = item;
        Intent intent = new Intent(this.activity.context, DoctorVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", this.activity.selectedHospital.getName());
        bundle.putString("hospitalId", this.activity.selectedHospital._id);
        intent.putExtras(bundle);
        // Result code 3 returns the hospital's name and id as extras under the keys hospital and
        // hospitalId.
        this.activity.setResult(3, intent);
        this.activity.finish();
    }
}
