package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;
import standin.StandIns;

/** Shared start for the question tests: the stand-ins, a log-in through the app's Login screen, MainActivity. */
public abstract class QuestionsBase {

    static final String DOCTOR = "d1001";

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** Logs in the seeded doctor through the Login screen; returns the MainActivity it starts. */
    static MainActivity loginToMain() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Screens.settle(1500);
        assertTrue("logged in", AppPreferences.getInstance(login).isLoggedIn());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.settle(500);
        return main;
    }

    /** Logs in and opens MainActivity's question tab. */
    static MainActivity openQuestionTab() {
        MainActivity main = loginToMain();
        android.widget.TabHost tabs = (android.widget.TabHost) main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildAt(1).performClick();
        Screens.settle(1500);
        return main;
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

    /** Texts of every TextView under a view (shown or not). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Lays a list out so its adapter's rows exist as child views. */
    static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    /** The list view that is on screen (the shown tab's). */
    static ListView shownList(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static ListView find(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = find(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
