/*
 * Covers the settings screen, opened from the user centre after a login, and the password change
 * screen. settings() returns the settings activity and can hand back the MainActivity behind it
 * through a one-element array, which the log-out test needs to check that both screens finish. The
 * version test changes the shared appVersion data and restores it in finally, so later tests see
 * the original. The push switch asks for confirmation only when it is turned off; turning it back
 * on is saved at once. Password changes are checked end to end from settings, and also against the
 * local rules and the server's refusal of a wrong old password.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AboutUsActivity;
import com.elrivia.windflower_doctor.activity.DoctorAgreement;
import com.elrivia.windflower_doctor.activity.FeedBackActivity;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MySlipSwitch;
import com.elrivia.windflower_doctor.activity.PasswordActivity;
import com.elrivia.windflower_doctor.activity.SetUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandIns;

/** Jobs 10 and 5: app settings (push switch, version check, log out, entries) and the change of password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountBase {

    /** Logs in and opens the settings from the user centre. */
    static SetUserActivity settings(MainActivity[] mainOut) {
        MainActivity main = UserCenterTest.userCentre();
        // Callers pass null when they need no main screen, or an array of length one to receive
        // it.
        if (mainOut != null) mainOut[0] = main;
        click(main, R.id.system_settings_layout, 0);
        return next(main);
    }

    @Test
    public void pushSwitchOffNeedsConfirmationOnAtOnce() {
        SetUserActivity set = settings(null);
        MySlipSwitch push = (MySlipSwitch) set.findViewById(R.id.main_myslipswitch);
        assertTrue(push.getSwitchState());
        // Turning the switch off opens a confirmation popup; cancel must leave the switch on and
        // the pref unset.
        push.performClick();
        popupClick(R.id.cancle);
        assertTrue("cancel puts the switch back", push.getSwitchState());
        assertFalse(prefs().isOffNotify());
        push.performClick();
        popupClick(R.id.submit);
        assertTrue(prefs().isOffNotify());
        // Turning it on needs no popup: a single click clears the pref.
        push.performClick();
        assertFalse(prefs().isOffNotify());
    }

    @Test
    public void newerVersionIsOffered() {
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) StandIns.data("appVersion");
        // The original value is kept so that finally can put it back for other tests that share
        // the data.
        Object was = version.get("version");
        try {
            SetUserActivity same = settings(null);
            // With the version unchanged, the label is not the upgrade prompt.
            assertFalse("点击更新最新版本".equals(((TextView) same.findViewById(R.id.version_text)).getText().toString()));
            // After 37 is written, a freshly started settings screen shows the upgrade prompt,
            // because the screen reads the version when it is created and the first one is already
            // built.
            version.put("version", 37);
            SetUserActivity set = start(new Intent(app(), SetUserActivity.class));
            assertEquals("点击更新最新版本", ((TextView) set.findViewById(R.id.version_text)).getText().toString());
            click(set, R.id.soft_version_layout, 0);
            assertTrue(latestPopup().isShowing());
            assertEquals("确定要升级当前版本？", ((TextView) latestPopup().getContentView().findViewById(R.id.title_text)).getText().toString());
        } finally {
            version.put("version", was);
        }
    }

    @Test
    public void logOutLeadsToLogin() {
        MainActivity[] main = new MainActivity[1];
        SetUserActivity set = settings(main);
        click(set, R.id.login_off, 0);
        popupClick(R.id.submit);
        Intent login = assertStarted(set, Login.class);
        // Login is started with back set to true.
        assertTrue(login.getBooleanExtra("back", false));
        assertFalse(prefs().isLoggedIn());
        // Both the settings screen and the main screen behind it finish on log out.
        assertTrue(set.isFinishing());
        assertTrue(main[0].isFinishing());
    }

    @Test
    public void entriesOpenTheirScreens() {
        SetUserActivity set = settings(null);
        click(set, R.id.update_password, 0);
        assertStarted(set, PasswordActivity.class);
        click(set, R.id.about_us, 0);
        assertStarted(set, AboutUsActivity.class);
        click(set, R.id.soft_feedback, 0);
        assertStarted(set, FeedBackActivity.class);
        click(set, R.id.clinic_opened_agreement, 0);
        assertStarted(set, DoctorAgreement.class);
    }

    @Test
    public void changePassword() {
        SetUserActivity set = settings(null);
        click(set, R.id.update_password, 0);
        PasswordActivity pwd = next(set);
        type(pwd, R.id.et_old, PASSWORD);
        type(pwd, R.id.et_new, "654321");
        type(pwd, R.id.et_renew, "654321");
        click(pwd, R.id.tv_save, 1500);
        assertEquals("密码修改成功", toast());
        // The new password reaches both the server record and prefs, and the screen closes once it
        // succeeds.
        assertEquals("654321", StandIns.doctor(DOCTOR).get("password"));
        assertEquals("654321", prefs().getPassword());
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void changePasswordChecksAndWrongOldPassword() {
        // Starts the password screen directly, with only the doctor id in prefs, instead of going
        // through settings.
        prefs().setDoctorId(DOCTOR);
        PasswordActivity pwd = start(new Intent(app(), PasswordActivity.class));
        type(pwd, R.id.et_old, PASSWORD);
        type(pwd, R.id.et_new, "654321");
        // New passwords that differ in the last digit are refused before any length check.
        type(pwd, R.id.et_renew, "654322");
        click(pwd, R.id.tv_save, 0);
        assertEquals("两次密码输入不一致", toast());
        // Four matching characters pass the match check but fail the length rule.
        type(pwd, R.id.et_new, "6543");
        type(pwd, R.id.et_renew, "6543");
        click(pwd, R.id.tv_save, 0);
        assertEquals("密码长度不能少于6位", toast());
        // Only a wrong old password with valid new ones reaches the server, which refuses it: the
        // record is unchanged and the screen stays open.
        type(pwd, R.id.et_old, "000000");
        type(pwd, R.id.et_new, "654321");
        type(pwd, R.id.et_renew, "654321");
        click(pwd, R.id.tv_save, 1500);
        assertEquals("旧密码错误，请重新输入", toast());
        assertEquals(PASSWORD, StandIns.doctor(DOCTOR).get("password"));
        assertFalse(pwd.isFinishing());
    }
}
