package com.elrivia.windflower_doctor.tools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.FragmentTabHost;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.fragment.ToolsFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/** Shared steps of the calculator tests: MainActivity, its tools tab (门诊工具), the tool chosen there, its popups. */
abstract class ToolsTab {

    ActivityController<MainActivity> controller;
    MainActivity main;

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** Starts MainActivity, taps its third tab, then the tool button with the given id; returns the tool's fragment. */
    Fragment openTool(int toolButtonId) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildAt(2).performClick();
        idle();
        ToolsFragment tools = (ToolsFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[2]);
        tools.getView().findViewById(toolButtonId).performClick();
        idle();
        return tools.getChildFragmentManager().findFragmentByTag("" + toolButtonId);
    }

    /** The tools keep their fragments in static fields, as the app does across screens: the screen ends as a user leaves it. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** In the open CalendarPopup2: taps the month label {@code months} away from this month, then the given day. */
    static void pickInCalendar2(int months, int dayOfMonth) {
        View pop = latestPopup().getContentView();
        ViewGroup labels = (ViewGroup) pop.findViewById(R.id.viewGroup);
        String thisMonth = LocalDate.now().getMonthValue() + "月";
        int current = -1;
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (((TextView) ((ViewGroup) labels.getChildAt(i)).getChildAt(0)).getText().toString().equals(thisMonth)) current = i;
        }
        if (months != 0) ((ViewGroup) labels.getChildAt(current + months)).getChildAt(0).performClick();
        for (int i = 1; i <= 42; i++) {
            View cell = pop.findViewWithTag("dayOfMonthContainer" + i);
            TextView day = (TextView) pop.findViewWithTag("dayOfMonthText" + i);
            if (cell != null && cell.hasOnClickListeners() && day.getText().toString().equals("" + dayOfMonth)) {
                cell.performClick();
                idle();
                return;
            }
        }
        fail("no day " + dayOfMonth + " in the calendar");
    }

    /** In the open CalendarPopup (a MaterialCalendarView): taps the given day of the shown month or the next one. */
    static void pickInCalendar(LocalDate date) {
        idle();
        View pop = latestPopup().getContentView();
        CalendarDay wanted = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        View day = findDay(pop, wanted);
        if (day == null) fail("no " + date + " in the calendar");
        day.performClick();
        idle();
    }

    private static View findDay(View v, CalendarDay wanted) {
        if (v.getClass().getName().equals("com.prolificinteractive.materialcalendarview.DayView")) {
            try {
                Method getDate = v.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return wanted.equals(getDate.invoke(v)) && v.isShown() ? v : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findDay(((ViewGroup) v).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a custom view draws. */
    static List<String> drawnTexts(View view) {
        final List<String> texts = new ArrayList<>();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 240);
        view.draw(new Canvas(Bitmap.createBitmap(720, 240, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Days as the calculators write them: under a week "N天", else "W周" or "W周D天". */
    static String weeksDays(long days) {
        if (days < 7) return days + "天";
        return days / 7 + "周" + (days % 7 > 0 ? days % 7 + "天" : "");
    }
}
