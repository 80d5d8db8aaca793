/*
 * Checks what happens when the server forces a logout while the chat service is connected.
 * loggedOutByServer logs in, starts DialogueService and has StandIns.forceLogout send the logout
 * to the doctor's socket. It then checks that prefs are logged out and that DialogActivity was
 * asked to start. Robolectric only records that start request, so the helper builds the dialog
 * itself from the recorded intent. The tests press submit to log in again with the stored account,
 * or cancle to leave for Login.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DialogActivity;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.service.DialogueService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.Screens;
import standin.StandIns;

/** Job 7: the server logs the doctor out (system_doctor_logout); DialogActivity offers log in again or exit. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest extends AccountBase {

    /**
     * Destroyed after each test so that no connected service carries over into the next one.
     */
    private ServiceController<DialogueService> service;
    private ActivityController<DialogActivity> dialog;

    @After
    public void stop() {
        if (dialog != null) dialog.destroy();   // DialogActivity.instance is static: leave none behind
        if (service != null) service.destroy();
    }

    /** Logs in, runs the chat service, and has the server log the doctor out. */
    private MainActivity loggedOutByServer() {
        MainActivity main = loginToMain();
        service = runChatService();
        assertTrue("the doctor's socket is known to the server", StandIns.forceLogout(DOCTOR));
        // Gives the logout message 1000 ms to reach the app and be handled.
        Screens.settle(1000);
        assertFalse(prefs().isLoggedIn());
        // Robolectric records a started activity without running it, so the intent is read here
        // and DialogActivity is built from it below.
        Intent shown = shadowOf(app()).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());
        dialog = Robolectric.buildActivity(DialogActivity.class, shown).setup();
        return main;
    }

    @Test
    public void logInAgainReturnsToMain() {
        loggedOutByServer();
        DialogActivity d = dialog.get();
        assertEquals("重新登录", ((android.widget.Button) d.findViewById(R.id.submit)).getText().toString());
        // The 1500 ms settle covers the new login request made with the stored account.
        click(d, R.id.submit, 1500);
        assertStarted(d, MainActivity.class);
        assertTrue(prefs().isLoggedIn());
        assertTrue(d.isFinishing());
    }

    @Test
    public void exitLeadsToLogin() {
        MainActivity main = loggedOutByServer();
        DialogActivity d = dialog.get();
        click(d, R.id.cancle, 300);
        assertStarted(d, Login.class);
        // Choosing exit also finishes the MainActivity that was open, not just the dialog.
        assertTrue(main.isFinishing());
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void changedPasswordRefusesTheNewLogIn() {
        loggedOutByServer();
        // The password in the record changes after the logout, so logging in again with the stored
        // password must fail.
        StandIns.doctor(DOCTOR).put("password", "999999");   // changed on the other device
        DialogActivity d = dialog.get();
        click(d, R.id.submit, 1500);
        assertEquals("密码错误", toast());
        assertFalse(prefs().isLoggedIn());
    }
}
