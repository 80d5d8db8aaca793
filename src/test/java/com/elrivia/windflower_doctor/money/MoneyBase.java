package com.elrivia.windflower_doctor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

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

import java.io.File;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/**
 * Shared setup for the money and verification tests: the stand-ins, the seeded doctor signed in (as the
 * log-in stores it), and the doctor's stored account put back after each test.
 */
public abstract class MoneyBase {

    protected static final String DOCTOR = "d1001";
    private String saved;

    @BeforeClass
    public static void servers() {
        StandIns.start();
        new File("/data/data/com.elrivia.windflower_doctor").mkdirs();   // made by the installer on a device
    }

    @Before
    public void signIn() {
        saved = snapshot();
        signInAs(DOCTOR);
    }

    protected static void signInAs(String doctorId) {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.reset(app);
        AppPreferences.getInstance(app).setDoctorId(doctorId);
        AppPreferences.getInstance(app).setLoggedIn(true);
    }

    @After
    public void restoreDoctor() {
        Screens.settle(300);   // answers still on their way belong to this test
        Map<String, Object> d = doctor();
        try {   // parsed by the server's own fastjson, whose class loader may be another sandbox's
            Class<?> json = Class.forName("com.alibaba.fastjson.JSON", true, d.getClass().getClassLoader());
            @SuppressWarnings("unchecked")
            Map<String, Object> back = (Map<String, Object>) json.getMethod("parseObject", String.class).invoke(null, saved);
            d.keySet().retainAll(back.keySet());
            d.putAll(back);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String snapshot() {
        for (int i = 0; ; i++) {
            try {
                return JSON.toJSONString(doctor());
            } catch (java.util.ConcurrentModificationException e) {   // a late answer is changing it
                if (i == 5) throw e;
                Screens.settle(100);
            }
        }
    }

    protected static Map<String, Object> doctor() {
        return StandIns.doctor(DOCTOR);
    }

    /** How many requests served so far start with {@code "METHOD /path"}. */
    protected static int requestCount(String start) {
        int n = 0;
        for (String r : StandIns.requests()) if (r.startsWith(start)) n++;
        return n;
    }

    /** Logs the seeded doctor in through the Login screen and opens the user centre tab. */
    protected static MainActivity userCentre() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Screens.settle(1500);
        MainActivity main = start(shadowOf(login).getNextStartedActivity());
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildAt(3).performClick();
        Screens.settle(1500);
        return main;
    }

    /** Starts the activity an intent names, as the app's own startActivity asked. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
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

    protected static Intent assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, wanted " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
