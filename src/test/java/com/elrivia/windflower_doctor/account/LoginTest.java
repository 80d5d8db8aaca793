/*
 * Checks the Login screen. logIn enters an account and a password and presses login. A good login
 * must start MainActivity, finish Login and store the logged-in state, doctor id and password in
 * prefs. A refused login must show a toast, start nothing and leave prefs logged out. The back key
 * and the account prefill from the last login are checked too.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: log in with phone or e-mail and password, with the input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountBase {

    @Test
    public void seededAccountLandsOnMainActivity() {
        Login login = logIn(PHONE, PASSWORD);
        assertStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(prefs().isLoggedIn());
        // The doctor id comes from the server's answer, not from what was typed.
        assertEquals(DOCTOR, prefs().getDoctorId());
        assertEquals(PASSWORD, prefs().getPassword());
    }

    @Test
    public void emailLogsInToo() {
        // The same password works when the account is given as an e-mail address.
        Login login = logIn("liming@hospital.example", PASSWORD);
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Login login = logIn(PHONE, "654321");
        assertEquals("密码错误", toast());
        // A null here means Login launched no activity at all.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void inputChecks() {
        // Each press stops at the first failed check, in this order: empty account, empty
        // password, then the account's format. So each step fixes one input and moves to the next
        // check.
        Login login = logIn("", "");
        assertEquals(str(R.string.please_insert_telephone_or_email), toast());
        type(login, R.id.account, PHONE);
        click(login, R.id.login, 0);
        assertEquals(str(R.string.please_insert_password), toast());
        // "12345" is neither a phone number nor an e-mail address, so the format message is shown.
        type(login, R.id.account, "12345");
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login, 0);
        assertEquals("请填写正确的手机号或邮箱号", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backOnceWarnsBeforeLeaving() {
        Login login = org.robolectric.Robolectric.buildActivity(Login.class).setup().get();
        // A single back press only shows the warning toast, and the activity keeps running.
        login.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出风信子-医生版", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountIsPrefilledFromTheLastLogIn() {
        // The saved user name must appear in the account field when Login is created.
        prefs().setUserName(PHONE);
        Login login = org.robolectric.Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(PHONE, ((android.widget.EditText) login.findViewById(R.id.account)).getText().toString());
    }
}
