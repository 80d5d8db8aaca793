package com.elrivia.windflower_doctor.learn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.VideoChargeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import standin.Screens;
import standin.StandIns;

/**
 * Shared setup for the learning and points tests: the stand-ins, the seeded doctor signed in with the
 * profile the app itself fetches and stores, and the doctor's stored account put back after each test.
 */
public abstract class LearnBase {

    protected static final String DOCTOR = "d1001";
    private String saved;

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Before
    public void signIn() {
        saved = JSON.toJSONString(doctor());
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.reset(app);
        forgetDbHelper();
        AppPreferences.getInstance(app).setDoctorId(DOCTOR);
        AppPreferences.getInstance(app).setLoggedIn(true);
        refreshProfile();
    }

    /** Each test has a fresh app (and download store), so the offline-video DB singleton starts afresh too. */
    private static void forgetDbHelper() {
        try {
            java.lang.reflect.Field f = com.elrivia.windflower_doctor.util.DbHelper.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app fetches the doctor's profile from the server and stores it, as after log-in. */
    protected static void refreshProfile() {
        VideoChargeHelper.fetchDoctorInfo(app());
        Screens.settle(800);
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void restoreDoctor() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        opened.clear();
        Map<String, Object> d = doctor();
        d.clear();
        d.putAll(JSON.parseObject(saved));
    }

    protected static Map<String, Object> doctor() {
        return StandIns.doctor(DOCTOR);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a screen with this intent and lets its first requests answer. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null) intent = new Intent(app(), type);
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        T a = c.get();
        Screens.settle(1200);
        return a;
    }

    /** The activity the screen started last, checked to be of this type. */
    protected static Intent next(Activity from, Class<?> type) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        org.junit.Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        org.junit.Assert.assertNotNull("no view " + id, v);
        org.junit.Assert.assertTrue(v.performClick());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Puts the device on Wi-Fi (true) or on the mobile network (false). */
    protected static void wifi(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED,
                on ? android.net.ConnectivityManager.TYPE_WIFI : android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** Clicks a button of the popup window shown last (SureCancelPopup: R.id.submit / R.id.cancle). */
    protected static void popupClick(int id) {
        android.widget.PopupWindow p = Shadows.shadowOf(app()).getLatestPopupWindow();
        org.junit.Assert.assertNotNull("no popup", p);
        org.junit.Assert.assertTrue(p.isShowing());
        org.junit.Assert.assertTrue(p.getContentView().findViewById(id).performClick());
        // the popup acts 100 ms after the click (BasePopup)
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        Screens.settle(100);
    }

    /** Pulls a pull-to-refresh list down (refresh) or up (more), by touch, as a user would. */
    protected static void pull(com.elrivia.windflower_doctor.view.library.PullToRefreshBase<?> v, boolean up) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 6000);
        long t = android.os.SystemClock.uptimeMillis();
        float from = up ? 5000 : 1000, to = up ? 4000 : 2000;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] ys = {from, from + (to - from) / 10, from + (to - from) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 10 * i, actions[i], 360, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        Screens.settle(800);
    }

    /** Opens a video through the app's RecommendFragment.loadVideo from the given screen, returns the intent it starts. */
    protected static Intent loadVideo(com.elrivia.windflower_doctor.activity.BaseActivity from, String videoId) {
        com.elrivia.windflower_doctor.fragment.RecommendFragment.loadVideo(videoId, from);
        Screens.settle(800);
        return next(from, com.elrivia.windflower_doctor.activity.VideoDetailActivity.class);
    }
}
