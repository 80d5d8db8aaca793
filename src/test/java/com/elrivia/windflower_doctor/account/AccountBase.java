package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/**
 * Shared start for the account tests: the stand-ins, the app's data folder (made by the installer on a
 * device), fresh preferences, and the seeded doctor's stored account put back after each test.
 */
public abstract class AccountBase {

    static final String DOCTOR = "d1001";
    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";
    private String saved;

    @BeforeClass
    public static void servers() {
        StandIns.start();
        new File("/data/data/com.elrivia.windflower_doctor").mkdirs();
    }

    @Before
    public void freshPreferences() {
        saved = JSON.toJSONString(StandIns.doctor(DOCTOR));
        AppPreferences.reset(app());
    }

    @After
    public void restoreDoctor() {
        Map<String, Object> d = StandIns.doctor(DOCTOR);
        try {   // parsed by the server's own fastjson, whose class loader may be another sandbox's
            Class<?> json = Class.forName("com.alibaba.fastjson.JSON", true, d.getClass().getClassLoader());
            @SuppressWarnings("unchecked")
            Map<String, Object> back = (Map<String, Object>) json.getMethod("parseObject", String.class).invoke(null, saved);
            d.clear();
            d.putAll(back);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppPreferences prefs() {
        return AppPreferences.getInstance(app());
    }

    static String str(int id) {
        return app().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into an EditText of the activity. */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view of the activity and lets the answers arrive. */
    static void click(Activity a, int id, long settle) {
        a.findViewById(id).performClick();
        Screens.settle(settle);
    }

    /** Runs the main looper's clock forward (handlers posted with a delay, count-downs). */
    static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    /** Answers the picture-code dialog the screen shows with the given code, and lets the SMS answer arrive. */
    static void answerCaptcha(String code) {
        Dialog d = latestDialog();
        assertTrue("captcha dialog shown", d.isShowing());
        ((EditText) d.findViewById(R.id.edit)).setText(code);
        d.findViewById(R.id.commit).performClick();
        Screens.settle(1000);
    }

    /** Logs the seeded doctor in through the Login screen; returns the Login (already finished). */
    static Login logIn(String account, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.account, account);
        type(login, R.id.password, password);
        click(login, R.id.login, 1500);
        return login;
    }

    /** Logs in and starts the MainActivity that the log-in opened. */
    static MainActivity loginToMain() {
        Login login = logIn(PHONE, PASSWORD);
        assertTrue("logged in", prefs().isLoggedIn());
        MainActivity main = next(login);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    static void selectTab(MainActivity main, int index) {
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildAt(index).performClick();
        Screens.settle(1000);
    }

    /** Starts the activity an intent names, as the app's own startActivity asked. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        assertNotNull("no activity started", intent);
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, intent).setup().get();
            Screens.settle(1000);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what the activity started last. */
    static <T extends Activity> T next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Asserts the activity started the given screen next, and returns the intent. */
    static Intent assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, wanted " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The last request served whose line starts with {@code start}, or null. */
    static String lastRequest(String start) {
        String last = null;
        for (String r : StandIns.requests()) if (r.startsWith(start)) last = r;
        return last;
    }
}
