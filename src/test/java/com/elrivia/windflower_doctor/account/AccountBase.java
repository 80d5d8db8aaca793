package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.service.DialogueService;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
        saved = snapshot(StandIns.doctor(DOCTOR));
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

    /** JSON of a live stand-in map; the stand-in's threads may be writing to it (a late answer of the last test). */
    private static String snapshot(Map<String, Object> live) {
        for (int i = 0; ; i++) {
            try {
                return JSON.toJSONString(live);
            } catch (java.util.ConcurrentModificationException e) {
                if (i == 20) throw e;
                Screens.settle(50);
            }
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

    /** The popup window (the app's BasePopup) shown last. */
    static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p;
    }

    /** Taps a button of the popup shown last; BasePopup answers 100 ms after the tap. */
    static void popupClick(int id) {
        latestPopup().getContentView().findViewById(id).performClick();
        elapse(200);
        Screens.settle(1000);
    }

    /**
     * Creates the chat service that the app asked to start (Robolectric records a startService, the test runs it)
     * and waits until its socket is connected to the chat stand-in.
     */
    static ServiceController<DialogueService> runChatService() {
        Screens.settle(300);
        Intent started = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (DialogueService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertNotNull("the app started no chat service", started);
        ServiceController<DialogueService> c =
                Robolectric.buildService(DialogueService.class, started).create().startCommand(0, 1);
        waitConnected(c.get());
        return c;
    }

    static void waitConnected(DialogueService service) {
        for (int i = 0; i < 100 && !connected(service); i++) Screens.settle(50);
        assertTrue("chat socket connected", connected(service));
    }

    /** The service's socket (package-private in the app) is connected. */
    static boolean connected(DialogueService service) {
        Socket s = socket(service);
        return s != null && s.connected();
    }

    static Socket socket(DialogueService service) {
        try {
            Field f = service.getClass().getDeclaredField("socket");
            f.setAccessible(true);
            return (Socket) f.get(service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * In the photo chooser the screen shows, picks "拍照", writes the picture where the camera app would,
     * and hands the result back to the screen; then lets the upload finish.
     */
    static void takePhoto(Activity screen) throws IOException {
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("photo chooser shown", choose);
        shadowOf(choose).clickOnItem(0);   // 拍照
        Screens.settle(100);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Screens.settle(3000);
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
