package com.elrivia.windflower_doctor.money;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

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
}
