/*
 * With the doctor as the base class sets it up, the user centre's current_status leads to
 * RenZhengInfo, and the test checks the name, sex, hospital, department and title shown there. Its
 * update button must start DoctorVerifyActivity with isUpdate true and the current info as a
 * Serializable VerifyBean. Back on that form starts MainActivity, and back on the info screen
 * finishes it.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DoctorVerifyActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.RenZhengInfo;
import com.elrivia.windflower_doctor.entity.VerifyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A verified doctor views the verification info from the user centre and can reopen the form to update it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyInfoTest extends VerifyBase {

    @Test
    public void verifiedDoctorSeesTheInfoAndCanUpdateIt() {
        MainActivity main = userCentre();
        main.findViewById(R.id.current_status).performClick();
        RenZhengInfo info = start(assertStarted(main, RenZhengInfo.class));
        assertEquals("李明", text(info, R.id.true_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("北京协和医院", text(info, R.id.tv_hospital));
        assertEquals("妇产科", text(info, R.id.department_name));
        assertEquals("主任医师", text(info, R.id.tv_zhicheng));

        info.findViewById(R.id.update).performClick();
        Intent edit = assertStarted(info, DoctorVerifyActivity.class);
        assertTrue(edit.getBooleanExtra("isUpdate", false));
        // The bean is read from the intent itself before the form is started, so the data handed
        // over is checked apart from what the form shows.
        assertEquals("李明", ((VerifyBean) edit.getSerializableExtra("VerifyBean")).name);
        DoctorVerifyActivity form = start(edit);
        form.findViewById(R.id.back_btn).performClick();   // an update leaves straight to the main screen
        assertStarted(form, MainActivity.class);
        info.findViewById(R.id.back_btn).performClick();
        assertTrue(info.isFinishing());
    }
}
