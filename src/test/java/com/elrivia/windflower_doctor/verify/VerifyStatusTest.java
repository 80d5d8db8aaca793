/*
 * statusScreen opens the user centre, taps current_status and starts the VerifyActivity that must
 * follow; each test first changes the doctor through doctor() to choose the state that screen
 * shows. With verify 0, serviceStatus "0" gives the rejected state, which shows verify_fault and
 * error_reason after a fixed prefix. re_verify in that state starts DoctorVerifyActivity for a
 * result with a filled VerifyBean. serviceStatus "1" gives the in-review state, with in_verify
 * shown and verify_fault gone.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DoctorVerifyActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.VerifyActivity;
import com.elrivia.windflower_doctor.entity.VerifyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;

/** Verification status, reached from the user centre by a doctor not yet verified. */
@RunWith(RobolectricTestRunner.class)
public class VerifyStatusTest extends VerifyBase {

    private VerifyActivity statusScreen() {
        MainActivity main = userCentre();
        main.findViewById(R.id.current_status).performClick();
        return start(assertStarted(main, VerifyActivity.class));
    }

    @Test
    public void rejectedDoctorSeesTheReasonAndReopensTheForm() {
        // These puts come before statusScreen() builds any screen, so the screens are built from
        // the changed doctor.
        doctor().put("verify", 0);
        doctor().put("serviceStatus", "0");
        doctor().put("error_reason", "证件照片不清晰");
        VerifyActivity a = statusScreen();
        assertEquals("未通过", text(a, R.id.textView));
        assertEquals(View.VISIBLE, a.findViewById(R.id.verify_fault).getVisibility());
        // The reason shown is the put error_reason with a fixed prefix in front.
        assertEquals("未通过原因：证件照片不清晰", text(a, R.id.fault_reason));

        a.findViewById(R.id.re_verify).performClick();
        Screens.settle(1500);
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DoctorVerifyActivity.class.getName(), form.getComponent().getClassName());
        // The hospital is checked on the bean, while name, sex and department are checked on the
        // form built from it, so both the hand-over and the form's filling are covered.
        VerifyBean bean = (VerifyBean) form.getSerializableExtra("VerifyBean");
        assertEquals("北京协和医院", bean.hospital);
        DoctorVerifyActivity f = start(form);
        assertEquals("李明", text(f, R.id.name_edit));
        assertEquals("男", text(f, R.id.sex_tv));
        assertEquals("妇产科", text(f, R.id.select_department));
    }

    @Test
    public void doctorUnderReviewSeesItInProgress() {
        doctor().put("verify", 0);
        doctor().put("serviceStatus", "1");
        VerifyActivity a = statusScreen();
        assertEquals("审核中", text(a, R.id.textView));
        assertEquals(View.VISIBLE, a.findViewById(R.id.in_verify).getVisibility());
        // Unlike the rejected state, the fault block with its reason is hidden while the review is
        // in progress.
        assertEquals(View.GONE, a.findViewById(R.id.verify_fault).getVisibility());
    }
}
