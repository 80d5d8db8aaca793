/*
 * Robolectric tests of the gestational age calculator in the tools tab. The first test picks a
 * last period one month back and a second day one month ahead in CalendarPopup2. It waits out the
 * progress animation after each pick, then checks the due date, the age on the second day, today's
 * age drawn by the progress view and the now-visible result block. The second test picks a last
 * period in the future and expects a toast, an open popup and an unchanged field.
 */
package com.elrivia.windflower_doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrivia.windflower_doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import standin.Screens;

/** Job A: gestational age and due date from the last period (tools tab, 孕周计算). */
@RunWith(RobolectricTestRunner.class)
public class GestationalAgeTest extends ToolsTab {

    @Test
    public void dueDateProgressAndAgeFromTheLastPeriod() {
        View screen = openTool(R.id.tv_calculator).getView();
        // The first of last month and the first of next month match the picks pickInCalendar2(-1,
        // 1) and pickInCalendar2(1, 1) below.
        LocalDate lmp = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        // The result block stays hidden until a last period has been picked.
        assertEquals(View.GONE, screen.findViewById(R.id.calculating_layout).getVisibility());

        screen.findViewById(R.id.the_last_period_of_time).performClick();
        View pop = latestPopup().getContentView();   // on a 360x640 screen (720x1280 px) the days are in sight
        pop.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 720, 1280);
        // The calendar starts within the upper half of the 1280 px popup.
        assertTrue(pop.findViewById(R.id.calendar_view).getTop() < 640);
        pickInCalendar2(-1, 1);
        Screens.settle(1000);   // the progress counts up a day every 10 ms; each pick starts its own count
        screen.findViewById(R.id.any_time_one_day).performClick();
        pickInCalendar2(1, 1);
        Screens.settle(1000);

        assertEquals(lmp.toString(), text(screen, R.id.the_last_period_of_time));
        assertEquals("末次月经时间：" + lmp, text(screen, R.id.c_the_last_period_of_time));
        // The due date is the last period plus 280 days.
        assertEquals(lmp.plusDays(280).toString(), text(screen, R.id.c_Due_date));
        assertEquals(day + "的孕周", text(screen, R.id.c_any_time_one_day_age));
        // For example, from February 1 to April 1 in a non-leap year is 59 days, shown as 8周3天.
        assertEquals(weeksDays(ChronoUnit.DAYS.between(lmp, day)), text(screen, R.id.c_any_time_one_day_age_week));
        long toToday = ChronoUnit.DAYS.between(lmp, LocalDate.now());
        assertTrue(drawnTexts(screen.findViewById(R.id.myProgressView)).contains(weeksDays(toToday)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.calculating_layout).getVisibility());
    }

    @Test
    public void aLastPeriodAfterTodayIsRefused() {
        View screen = openTool(R.id.tv_calculator).getView();
        screen.findViewById(R.id.the_last_period_of_time).performClick();
        pickInCalendar2(1, 1);

        assertEquals("末次月经时间必须需在今天或今天之前", ShadowToast.getTextOfLatestToast());
        // A refused pick leaves the popup open for another choice.
        assertTrue(latestPopup().isShowing());
        // The field keeps today's date, shown before any valid pick.
        assertEquals(LocalDate.now().toString(), text(screen, R.id.the_last_period_of_time));
    }
}
