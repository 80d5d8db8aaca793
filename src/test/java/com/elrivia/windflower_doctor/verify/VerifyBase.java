package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.money.MoneyBase;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Screens;

/** Verification tests: the money base's setup, plus logging in and reaching the user centre. */
public abstract class VerifyBase extends MoneyBase {

    @BeforeClass
    public static void dataFolder() {
        new File("/data/data/com.elrivia.windflower_doctor").mkdirs();   // made by the installer on a device
    }

    /** Logs the seeded doctor in through the Login screen and opens the user centre tab. */
    static MainActivity userCentre() {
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

    static Intent assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, wanted " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Turns the wheel picker the screen shows to a row and confirms it. */
    static void pickOnWheel(int row) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(row);
        d.findViewById(R.id.confirm).performClick();
    }
}
