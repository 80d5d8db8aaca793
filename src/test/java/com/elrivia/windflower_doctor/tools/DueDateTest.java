/*
 * Works the 预产期推算 tool on the tools tab: the ultrasound date is picked in a calendar popup,
 * measurements are typed, and 计算 opens a result popup. For every filled section the popup shows
 * the age at the scan, the due date, today's age and the days left, all counted from the scan
 * date; sections left empty are hidden. A second test empties every field and walks through the
 * checks in order, expecting each refusal's toast and no new popup. The shared tab handling comes
 * from ToolsTab.
 */
package com.elrivia.windflower_doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Job B: due date from ultrasound measurements (tools tab, 预产期推算, then the result popup). */
@RunWith(RobolectricTestRunner.class)
public class DueDateTest extends ToolsTab {

    @Test
    public void eachMeasurementGivesItsDueDateAgeAndDaysLeft() {
        // openTool opens the tool by the tab's entry for 预产期推算 and the test works on the
        // fragment's view.
        View screen = openTool(R.id.tv_yuchanqi).getView();
        // The scan is the first of this month, so it is never later than today, which the calendar
        // does not allow past.
        LocalDate scan = LocalDate.now().withDayOfMonth(1);
        screen.findViewById(R.id.b_ultrasonic_time).performClick();
        idle();
        assertEquals(CalendarDay.today(), ((MaterialCalendarView) latestPopup().getContentView().findViewById(R.id.calendarView)).getMaximumDate());
        pickInCalendar(scan);
        assertEquals(scan.toString(), text(screen, R.id.b_ultrasonic_time));

        // In a popup shown only for the head-arm length, the other sections' views are hidden.
        type(screen, R.id.Head_arm_length, "48");        // (48+65)/10 = 11.3 weeks: 11周2天, 79 days
        screen.findViewById(R.id.calculating).performClick();
        idle();
        View alone = latestPopup().getContentView();      // the other sections were not entered
        assertEquals(View.GONE, alone.findViewById(R.id.Double_top_diameter).getVisibility());
        assertEquals(View.GONE, alone.findViewById(R.id.Gestational_sac).getVisibility());
        // The popup is dismissed so that the next calculation opens a fresh one.
        latestPopup().dismiss();
        type(screen, R.id.Double_top_diameter, "50");    // last duedate row with BPD <= 50: week 20
        type(screen, R.id.The_femur_length, "33");       // last row with FL <= 33: week 20
        type(screen, R.id.Length_to_diameter, "20");     // 25 + (20+30+40)/3 = 55 days: 7周6天
        type(screen, R.id.width_to_diameter, "30");
        type(screen, R.id.Thick_diameter, "40");
        screen.findViewById(R.id.calculating).performClick();
        idle();
        View result = latestPopup().getContentView();
        // Days from the scan to today: added to each age at the scan for today's age and taken
        // from each days-left count.
        long since = ChronoUnit.DAYS.between(scan, LocalDate.now());

        assertEquals("B超推算预产期结果", text(result, R.id.textView));
        // The typed head-arm length is shown with "mm".
        assertEquals("48mm", text(result, R.id.calculating_things));
        assertEquals("11周2天", text(result, R.id.calculating_title));
        assertEquals("（79天）", text(result, R.id.tougu_day));
        // The due date is 280 − 79 = 201 days after the scan.
        assertEquals(scan.plusDays(201).toString(), text(result, R.id.Due_date));
        assertEquals("今天孕周：" + weeksDays(79 + since), text(result, R.id.Gestational_age_today));
        assertEquals("（" + (79 + since) + "天）", text(result, R.id.tougu_today));
        assertEquals("距预产期还有" + (201 - since) + "天", text(result, R.id.Head_arm_length_From_the_due_date));

        assertEquals("20周", text(result, R.id.Double_top_diameter_calculating_title));
        // Week 20 is 20 × 7 = 140 days at the scan.
        assertEquals("（140天）", text(result, R.id.shuanggu_day));
        // 280 − 140 = 140, so the due date is 140 days after the scan as well.
        assertEquals(scan.plusDays(140).toString(), text(result, R.id.Double_top_diameter_Due_date));
        assertEquals("今天孕周：" + weeksDays(140 + since), text(result, R.id.Double_top_diameter_Gestational_age_today));
        assertEquals("距预产期还有" + (140 - since) + "天", text(result, R.id.Double_top_diameter_From_the_due_date));
        assertEquals("20周", text(result, R.id.The_femur_length_calculating_title));
        // The femur length gives the same week 20, so its due date matches the biparietal one.
        assertEquals(scan.plusDays(140).toString(), text(result, R.id.The_femur_length_Due_date));
        assertEquals("距预产期还有" + (140 - since) + "天", text(result, R.id.The_femur_length_From_the_due_date));

        assertEquals("7周6天", text(result, R.id.Gestational_sac_calculating_title));
        assertEquals("(55天）", text(result, R.id.renshen_day));
        // 280 − 55 = 225 days after the scan.
        assertEquals(scan.plusDays(225).toString(), text(result, R.id.Gestational_sac_Due_date));
        assertEquals("今天孕周：" + weeksDays(55 + since), text(result, R.id.Gestational_sac_today));
        assertEquals("距预产期还有" + (225 - since) + "天", text(result, R.id.Gestational_sac_From_the_due_date));
        // each ring stands in the section whose result it is fed
        assertNotNull(result.findViewById(R.id.Head_arm_length).findViewById(R.id.rate_progress_bar2));
        // The biparietal ring sits inside the Double_top_diameter section.
        assertNotNull(result.findViewById(R.id.Double_top_diameter).findViewById(R.id.rate_progress_bar5));
        // The plain rate_progress_bar belongs to the gestational-sac section.
        assertNotNull(result.findViewById(R.id.Gestational_sac).findViewById(R.id.rate_progress_bar));
    }

    @Test
    public void inputChecksRefuseWithTheirMessages() {
        View screen = openTool(R.id.tv_yuchanqi).getView();
        for (int field : FIELDS) type(screen, field, "");   // the fragment is kept and refilled from an earlier screen
        // The scan date is checked before any measurement, so this toast comes first even with
        // every field empty.
        assertRefused(screen, "B超检查日期不能为空");
        screen.findViewById(R.id.b_ultrasonic_time).performClick();
        pickInCalendar(LocalDate.now());

        // With a date and no measurement at all, the head-arm length is asked for.
        assertRefused(screen, "请填写头臂长");
        type(screen, R.id.Head_arm_length, "101");
        assertRefused(screen, "头臂长不能大于100mm");
        type(screen, R.id.Head_arm_length, "");
        type(screen, R.id.Double_top_diameter, "50");
        // Biparietal diameter and femur length are accepted only as a pair.
        assertRefused(screen, "请完整填写双顶径和股骨长");
        type(screen, R.id.The_femur_length, "77");
        assertRefused(screen, "股骨长应在8～76mm之间");
        type(screen, R.id.Double_top_diameter, "19");
        // The femur length is still 77 here, yet the biparietal range message wins, so the
        // biparietal range is checked before the femur's.
        assertRefused(screen, "双顶径应在20～95mm之间");
        type(screen, R.id.Double_top_diameter, "");
        type(screen, R.id.The_femur_length, "");
        type(screen, R.id.Length_to_diameter, "20");
        assertRefused(screen, "请完整填写孕囊的长径、宽径和厚径");
        // The thickness must also be filled, or the missing-field message would come instead of
        // the size limit.
        type(screen, R.id.width_to_diameter, "1000");
        type(screen, R.id.Thick_diameter, "40");
        assertRefused(screen, "孕囊的长径、宽径和厚径均不能大于999mm");
    }

    /**
     * The six measurement inputs, emptied at the start of the refusal test.
     */
    private static final int[] FIELDS = {R.id.Head_arm_length, R.id.Double_top_diameter, R.id.The_femur_length,
            R.id.Length_to_diameter, R.id.width_to_diameter, R.id.Thick_diameter};

    /** Taps 计算 and expects that toast and no result popup. */
    private static void assertRefused(View screen, String message) {
        // The popup open before the tap, if any, to compare against afterwards.
        android.widget.PopupWindow before = latestPopup();
        // Clears earlier toasts so the latest toast can only come from this tap.
        ShadowToast.reset();
        screen.findViewById(R.id.calculating).performClick();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // When a popup existed it must still be the latest, so the refused tap opened no new one;
        // with none before, no check is made.
        if (before != null) assertEquals(before, latestPopup());
    }
}
