/*
 * Builds the Audit and AttestationActivity screens with Robolectric and checks that each shows its
 * fixed text among Screens.visibleTexts. It also checks that the back button of the attestation
 * screen finishes that screen.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertTrue;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AttestationActivity;
import com.elrivia.windflower_doctor.activity.Audit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;

/** The audit notice and the attestation screen, as their code sets them out. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest extends VerifyBase {

    @Test
    public void auditAndAttestationScreensShowAndClose() {
        Audit audit = Robolectric.buildActivity(Audit.class).setup().get();
        assertTrue(Screens.visibleTexts(audit).contains("资料审核中，请耐心等待"));
        AttestationActivity a = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        assertTrue(Screens.visibleTexts(a).contains("认证信息"));
        // Only the attestation screen's back button is exercised; the audit screen is checked for
        // its text alone.
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
