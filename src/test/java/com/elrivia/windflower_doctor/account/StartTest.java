/*
 * Checks start-up. The Application copies tools.db from assets to its database path.
 * SplashActivity shows four guide pages on a first run, and the start page with a countdown once a
 * user name is stored. With the logged-in flag set, the countdown or the skip button leads to
 * MainActivity, and without it to Login; tapping the picture opens the server's web page over
 * MainActivity. A separate test re-runs the Application's onCreate with a stored session and
 * checks that it loads the doctor, the token and the install id, starts the chat service and asks
 * for updates.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.SplashActivity;
import com.elrivia.windflower_doctor.service.DialogueService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;

import standin.Screens;

/** Jobs 1: the Application's setup, the guide pages on a first run, the start page on later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AccountBase {

    @Test
    public void firstRunCopiesToolsDbAndGuideEndsInLogin() throws Exception {
        assertTrue("the manifest's Application", app() instanceof SystemApplication);
        File db = new File(SystemApplication.databasePath);
        // Only the sizes are compared below: the asset stream's available() against the copied
        // file's length.
        assertTrue("tools.db copied", db.isFile());
        try (InputStream in = app().getAssets().open("tools.db")) {
            assertEquals(in.available(), db.length());
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pages = (ViewPager) splash.findViewById(R.id.guidePages);
        // There are four guide pages, and the button is clicked on the last one, index 3.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        splash.findViewById(R.id.access_button).performClick();
        assertStarted(splash, Login.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInStartLoadsDoctorAndStartsChatService() {
        prefs().setDoctorId(DOCTOR);
        prefs().setLoggedIn(true);
        ((SystemApplication) app()).onCreate();   // the next process start, with the stored session
        Screens.settle(1500);
        Intent service = shadowOf(app()).getNextStartedService();
        assertNotNull("chat service started", service);
        assertEquals(DialogueService.class.getName(), service.getComponent().getClassName());
        // The doctor saved in prefs carries the name from the server's doctor record.
        assertEquals("李明", prefs().loadDoctor().doctor.accountName);
        assertEquals(standin.StandIns.doctor(DOCTOR).get("token"), prefs().getToken());   // the doctor's token
        assertTrue(prefs().getUuid().length() > 0);                                      // this install's id
        // The update check is sent without any user action.
        assertNotNull("silent update check", lastRequest("GET /api/doctor/versions/update"));
    }

    @Test
    public void laterRunShowsStartPageCountdownThenMain() {
        prefs().setUserName(PHONE);
        prefs().setLoggedIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle(2000);
        // The start page's picture version from the server is stored under picVersion.
        assertEquals("android_d_20161001", prefs().getValue("picVersion"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.break_current).getVisibility());
        // After 2 s nothing has started yet: the countdown keeps the start page up.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // A further 3 s lets the countdown end, which opens MainActivity because the flag says
        // logged in.
        elapse(3000);
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void skipOpensMainAtOnce() {
        prefs().setUserName(PHONE);
        prefs().setLoggedIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle(2000);
        splash.findViewById(R.id.break_current).performClick();
        Screens.settle(100);
        // The skip button opens the main screen without waiting for the countdown.
        assertStarted(splash, MainActivity.class);
        elapse(5000);   // the countdown's own end starts nothing more
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingTheStartPageOpensMainThenItsWebPage() {
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> page = (java.util.Map<String, Object>) standin.StandIns.data("startPage");
        Object was = page.get("url");
        // A start page with a url makes the picture open that page.
        page.put("url", "http://api.medapp.example/news/1");
        try {
            prefs().setUserName(PHONE);
            prefs().setLoggedIn(true);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Screens.settle(2000);
            splash.findViewById(R.id.splash_pic).performClick();
            // the last started comes first: the web page over MainActivity
            Intent web = assertStarted(splash, com.elrivia.windflower_doctor.activity.WebActivity.class);
            assertEquals("http://api.medapp.example/news/1", web.getStringExtra("url"));
            assertStarted(splash, MainActivity.class);
            // The splash finishes after starting both screens.
            assertTrue(splash.isFinishing());
        } finally {
            // Restores the original url so other tests see the same start page.
            page.put("url", was);
        }
    }

    @Test
    public void loggedOutUserGoesToLogin() {
        prefs().setUserName(PHONE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle(2000);
        // Without the logged-in flag, the countdown's end opens Login instead of the main screen.
        elapse(3000);
        assertStarted(splash, Login.class);
    }
}
