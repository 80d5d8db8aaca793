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
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.fragment.QuestionListFragment;
import com.elrivia.windflower_doctor.fragment.SolvedFragment;
import com.elrivia.windflower_doctor.fragment.SolvingFragment;
import com.elrivia.windflower_doctor.service.DialogueService;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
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
        if (Boolean.getBoolean("t2.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** What a test started; ended after it, as leaving the app would, so no screen or socket outlives its test. */
    private static final List<Runnable> toEnd = new ArrayList<>();

    static <T extends Activity> T build(Class<T> c, Intent intent) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
        toEnd.add(0, () -> {
            if (!ctl.get().isDestroyed()) ctl.pause().stop().destroy();
        });
        return ctl.get();
    }

    /**
     * Tests of other areas may leave a MainActivity alive (never destroyed), and with it the question tab's
     * list fragments, which the app keeps as singletons until they are destroyed: drop them, as ending that
     * activity would.
     */
    @Before
    public void dropListsOfScreensLeftOpen() throws Exception {
        for (Class<?> c : new Class<?>[]{QuestionListFragment.class, SolvingFragment.class, SolvedFragment.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void endWhatStarted() {
        for (Runnable r : new ArrayList<>(toEnd)) {
            try {
                r.run();
            } catch (RuntimeException e) {
                System.out.println("[t2] ending: " + e);
            }
        }
        toEnd.clear();
        Screens.settle(200);
    }

    /** Logs in the seeded doctor through the Login screen; returns the MainActivity it starts. */
    static MainActivity loginToMain() {
        Login login = build(Login.class, null);
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Screens.settle(1500);
        assertTrue("logged in", AppPreferences.getInstance(login).isLoggedIn());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = build(MainActivity.class, next);
        Screens.settle(500);
        return main;
    }

    static final String PATIENT = "5a1b2c3d4e5f60718293a4b6";

    /**
     * A new question of the patient, already taken by the seeded doctor on the server (so tests do not share
     * one): it is on the doctor's "to answer" list.
     */
    static String myNewQuestion(String text) {
        String id = StandIns.patientAsks(PATIENT, "c1", "0", text);
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://api.clinic.example/api/ask/doctor/answerQuestion?doctorId=" + DOCTOR + "&questionId=" + id).openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertEquals(DOCTOR, StandIns.question(id).get("doctorId"));
        return id;
    }

    /** Runs the chat service the app asked Android to start after log-in (Robolectric only records the request). */
    static void runChatService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent asked;
        while ((asked = shadowOf(app).getNextStartedService()) != null) {
            if (asked.getComponent() != null && asked.getComponent().getClassName().equals(DialogueService.class.getName())) {
                org.robolectric.android.controller.ServiceController<DialogueService> svc =
                        Robolectric.buildService(DialogueService.class, asked).create().startCommand(0, 1);
                toEnd.add(svc::destroy);
                Screens.settle(1500);
                return;
            }
        }
        throw new AssertionError("the app did not start DialogueService");
    }

    /** Logs in, runs the chat service and opens the chat of a question from the question tab's list of that state. */
    static QuestionOnLineActivity openChat(int tabId, String questionText) {
        MainActivity main = openQuestionTab();
        runChatService();
        main.findViewById(tabId).performClick();
        Screens.settle(1500);
        row(shownList(main), questionText).performClick();
        Screens.settle(1500);
        QuestionOnLineActivity chat = next(main);
        until(() -> shownList(chat) != null && shownList(chat).getAdapter().getCount() > 0, 20000);   // the socket may still be reconnecting
        return chat;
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
            T a = build(c, intent);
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

    /** Texts of the TextViews that are shown (visible up to the window), whatever their size. */
    static List<String> shownTexts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out, true);
        return out;
    }

    private static void collect(View v, List<String> out) {
        collect(v, out, false);
    }

    private static void collect(View v, List<String> out, boolean shownOnly) {
        if (shownOnly && !v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, shownOnly);
        }
    }

    /** A fresh row view of the list's adapter whose texts hold {@code text} (its listeners are the app's own). */
    static View row(ListView list, String text) {
        android.widget.ListAdapter a = list.getAdapter();
        List<String> all = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            List<String> t = texts(v);
            if (t.contains(text)) return v;
            all.addAll(t);
        }
        throw new AssertionError(text + " not in " + all);
    }

    /** The adapter position of the row whose texts hold {@code text}. */
    static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** All row texts of a list's adapter. */
    static List<String> rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        List<String> all = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) all.addAll(texts(a.getView(i, null, list)));
        return all;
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

    /** Lets the main looper run until the condition holds (network answers take their time), at most timeout ms. */
    static void until(java.util.function.BooleanSupplier condition, long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited " + timeout + " ms in vain");
            Screens.settle(100);
        }
    }

    /** A finger drag on a pull-to-refresh list: up (at the bottom) loads more, down (at the top) refreshes. */
    static void pull(View pullView, boolean up) {
        long t = android.os.SystemClock.uptimeMillis();
        float from = 400, to = up ? 0 : 800;
        pullView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 4; i++) {
            pullView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 4, 0));
        }
        pullView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, to, 0));
        Screens.settle(1500);
    }

    /** Scrolls the list to its last row, then pulls up for the next page. */
    static void pullUpAtBottom(ListView list) {
        layout(list);
        list.setSelection(list.getAdapter().getCount() - 1);
        layout(list);
        pull((View) list.getParent(), true);
    }

    /** Moves the main looper's clock on (its delayed tasks run), then lets network answers arrive. */
    static void tick(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Screens.settle(1500);
    }

    static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
