/*
 * Tests the user centre tab, tab 3 of MainActivity after a login; userCentre() is also used by
 * SettingsTest. The header is checked against the doctor's name and title formatted into the
 * name_level string, and against the verification status, also after leaving the tab and coming
 * back; the info and token requests must go over HTTPS. Each entry must start its screen, except
 * clinic settings for a doctor not yet verified, which shows a dialog instead. A camera photo for
 * the avatar must end up as the uploaded URL in both the server record and the doctor saved in
 * prefs.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.IntegralZoneActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MessageActivity;
import com.elrivia.windflower_doctor.activity.SetUserActivity;
import com.elrivia.windflower_doctor.activity.SeverSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.StandIns;

/** Job 8: the user centre tab: profile header, message badge, avatar change, entries opening their screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AccountBase {

    static MainActivity userCentre() {
        MainActivity main = loginToMain();
        selectTab(main, 3);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void headerFromDoctorInfoAndEntries() {
        MainActivity main = userCentre();
        // the doctor's info and token, which the request carries the app secret for, go over HTTPS
        assertTrue(StandIns.secureRequests().contains("GET /api/doctor/getInformation_v2"));
        assertTrue(StandIns.secureRequests().contains("GET /api/doctor/getDoctorToken"));
        // Fills the two placeholders of name_level by hand, so the string resource must use the
        // positional forms %1$s and %2$s.
        assertEquals(str(R.string.name_level).replaceFirst("%1\\$s", "李明").replaceFirst("%2\\$s", "主任医师"), text(main, R.id.name_level));
        assertEquals(str(R.string.verify_pass), text(main, R.id.current_status));
        selectTab(main, 1);   // another tab, then back: the fragment's view is made again
        selectTab(main, 3);
        assertEquals(str(R.string.verify_pass), text(main, R.id.current_status));

        click(main, R.id.system_settings_layout, 0);
        assertStarted(main, SetUserActivity.class);
        click(main, R.id.clinic_information_layout, 0);
        Intent clinic = assertStarted(main, SeverSetActivity.class);
        // The default of true makes the check fail unless stopService was put explicitly as false.
        assertFalse(clinic.getExtras().getBoolean("stopService", true));
        click(main, R.id.score_layout, 0);
        assertStarted(main, IntegralZoneActivity.class);
        click(main, R.id.orenge_btn, 0);
        assertStarted(main, MessageActivity.class);
    }

    @Test
    public void unverifiedDoctorCannotOpenClinicSettings() {
        StandIns.doctor(DOCTOR).put("verify", 0);
        // With verify 0 and serviceStatus 1, the status reads verify_ing.
        StandIns.doctor(DOCTOR).put("serviceStatus", "1");
        MainActivity main = userCentre();
        assertEquals(str(R.string.verify_ing), text(main, R.id.current_status));
        click(main, R.id.clinic_information_layout, 500);
        // No screen is started; a dialog is shown instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void avatarTakenByCameraIsUploaded() throws Exception {
        MainActivity main = userCentre();
        click(main, R.id.user_icon, 0);
        takePhoto(main);
        String url = (String) StandIns.doctor(DOCTOR).get("imgUrl");
        assertTrue(url, url.startsWith("http://img.upload.example/files/"));
        // The URL also reaches the doctor saved in prefs, as read back by loadDoctor.
        assertEquals(url, prefs().loadDoctor().doctor.imgUrl);
    }
}
