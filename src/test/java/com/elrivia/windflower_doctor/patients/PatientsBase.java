package com.elrivia.windflower_doctor.patients;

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
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.PatientManagementActivity;
import com.elrivia.windflower_doctor.activity.UserControlGroupsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.Screens;
import standin.StandIns;

/** Shared start for the patient screens: log in as the seeded doctor, user centre, 患者管理. */
public abstract class PatientsBase {

    static final String DOCTOR = "d1001";
    /** The seeded patient 小雨 (王雨), member of group g1 孕期随访. */
    static final String PATIENT = "0123456789abcdef01234567";

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @After
    public void reseed() {
        reseedGroups();
    }

    /** Logs in through the Login screen and opens the user-centre tab of MainActivity. */
    static MainActivity userCentre() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Screens.settle(1500);
        MainActivity main = start(login, MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
        Screens.settle(500);
        return main;
    }

    /** Logs in, then starts a screen that nothing in the app opens, by intent for the seeded patient. */
    static <T extends Activity> T openForPatient(Class<T> type) {
        MainActivity main = userCentre();
        Intent intent = new Intent(main, type).putExtra("userId", PATIENT);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle(1200);
        return screen;
    }

    /** The popup window shown last (BasePopup, PhotoPickerPopup). */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** From the user centre's 患者管理 row (open to a verified doctor). */
    static PatientManagementActivity patientManagement() {
        MainActivity main = userCentre();
        main.findViewById(R.id.sick_manage_layout).performClick();
        return start(main, PatientManagementActivity.class);
    }

    /** Opens 我的患者 (UserControlGroupsActivity) from 患者管理. */
    static UserControlGroupsActivity groups() {
        PatientManagementActivity pm = patientManagement();
        pm.findViewById(R.id.my_sicker).performClick();
        return start(pm, UserControlGroupsActivity.class);
    }

    /** Lays a list out so its adapter's rows exist as child views; returns them. */
    static List<View> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** Index of the first laid-out row of {@code list} that shows {@code text}, or -1. */
    static int rowIndex(ListView list, String text) {
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (shows(rows.get(i), text)) return i;
        }
        return -1;
    }

    /** Taps the row of {@code list} that shows {@code text} as an item click. */
    static void clickItem(ListView list, String text) {
        int i = rowIndex(list, text);
        assertTrue("no row shows " + text, i >= 0);
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
        Screens.settle(1200);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Puts the seeded groups back and drops remark names (tests share the stand-in's store). */
    @SuppressWarnings("unchecked")
    static void reseedGroups() {
        List<Object> groups = (List<Object>) StandIns.data("groups");
        Map<String, Object> first = null;
        for (Object g : new ArrayList<>(groups)) {
            Map<String, Object> m = (Map<String, Object>) g;
            if ("g1".equals(m.get("_id"))) first = m;
            else if (DOCTOR.equals(m.get("doctorId"))) groups.remove(g);
        }
        List<Object> users = (List<Object>) first.get("users");
        users.clear();
        users.add(PATIENT);
        ((Map<String, Object>) StandIns.data("remarks")).remove(DOCTOR);   // remark names
    }

    /** The view of the dialog shown last. */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into an EditText and clicks a button, both found in {@code root}. */
    static void typeAndClick(View root, int edit, String text, int button) {
        ((EditText) root.findViewById(edit)).setText(text);
        root.findViewById(button).performClick();
        Screens.settle(1200);
    }

    /** Clicks a popup's button: BasePopup acts 100 ms after the click, so the looper's clock is moved on. */
    static void tapPopup(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Screens.settle(1200);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that {@code from} asked for, checking its class. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        Screens.settle(1000);
        return screen;
    }
}
