/*
 * Robolectric tests of the fetal weight calculator, reached through the tools tab. fill() opens
 * the tool, picks the scan and due dates in the calendar popups and types the four measurements.
 * calculate() taps the calculate button, runs the main looper and returns the content of the
 * newest popup, which holds the result. The tests check the weight from the two formulas (one
 * without head circumference, one with it) and the ages and texts in that popup. They also check
 * the order of the input refusals and the date limits the calendars impose. The age at the scan is
 * derived as 280 days minus the days from the scan to the due date.
 */
package com.elrivia.windflower_doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.elrivia.windflower_doctor.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Job C: fetal weight from ultrasound (tools tab, 胎儿体重, then the result popup). */
@RunWith(RobolectricTestRunner.class)
public class FetalWeightTest extends ToolsTab {

    /**
     * The first of this month is never after today and lies 42 to 45 days before the due date
     * below, so both dates stay inside the pickers' 119-day window.
     */
    private final LocalDate scan = LocalDate.now().withDayOfMonth(1);
    /**
     * The 15th of next month is always after today, so the due-date picker accepts it.
     */
    private final LocalDate due = LocalDate.now().plusMonths(1).withDayOfMonth(15);

    /** Opens 胎儿体重, picks the scan date and the due date, and fills the measurements (mm). */
    private View fill(String hc, String ac, String fl, String bpd) {
        // Each call builds a new MainActivity, so every test starts from an empty form.
        View screen = openTool(R.id.tv_babyWeight).getView();
        screen.findViewById(R.id.b_ultrasonic_time).performClick();
        pickInCalendar(scan);
        screen.findViewById(R.id.Due_date_time).performClick();
        pickInCalendar(due);
        type(screen, R.id.HC, hc);
        type(screen, R.id.AC, ac);
        type(screen, R.id.FL, fl);
        type(screen, R.id.BPD, bpd);
        return screen;
    }

    private static View calculate(View screen) {
        screen.findViewById(R.id.calculating).performClick();
        idle();
        // The result appears in a popup window, so the newest popup's content is the result view.
        return latestPopup().getContentView();
    }

    @Test
    public void weightAndAgesWithoutHeadCircumference() {
        View result = calculate(fill("", "300", "70", "90"));
        // For example, a scan on March 1 with a due date of April 15 is 45 days apart, so the age
        // at the scan is 280 − 45 = 235 days, shown as 33周4天.
        long atScan = 280 - ChronoUnit.DAYS.between(scan, due);
        // The age today is the age at the scan plus the days since the scan: ten days later, 235 +
        // 10 = 245.
        long today = atScan + ChronoUnit.DAYS.between(scan, LocalDate.now());

        assertEquals("胎儿体重计算结果", text(result, R.id.textView));
        // 1.07 × 9.0³ + 0.3 × 30.0² × 7.0 = 780.03 + 1890 = 2670.03 g
        assertEquals("2670克", text(result, R.id.tv_weight));
        assertEquals(scan.toString(), text(result, R.id.tv_Bchao));
        assertEquals(due.toString(), text(result, R.id.tv_dueDate));
        assertEquals("300mm", text(result, R.id.tv_ac));
        assertEquals("70mm", text(result, R.id.tv_fl));
        assertEquals("90mm", text(result, R.id.tv_bpd));
        assertEquals(weeksDays(atScan), text(result, R.id.tv_week1));
        assertEquals("(" + atScan + "天)", text(result, R.id.tv_day1));
        assertEquals("今天孕周：" + weeksDays(today), text(result, R.id.tv_week));
        assertEquals("(" + today + "天)", text(result, R.id.tv_day));
        // The shown count is one more than the days between today and the due date: from March 10
        // to April 15 is 36 days, shown as 37天.
        assertEquals("距预产期还有" + (ChronoUnit.DAYS.between(LocalDate.now(), due) + 1) + "天", text(result, R.id.tv_fromtodueDate));
        // The chart is the first child of chart_layout; its label is drawn on a canvas rather than
        // held in a TextView, so drawnTexts catches it.
        View chart = ((ViewGroup) result.findViewById(R.id.chart_layout)).getChildAt(0);
        assertTrue(drawnTexts(chart).contains("[2670]"));
    }

    @Test
    public void withHeadCircumferenceTheLogFormulaIsUsed() {
        View result = calculate(fill("320", "300", "70", "90"));
        // 10^(1.3596 − 0.00386×30×7 + 0.0064×32 + 0.00061×9×30 + 0.0424×30 + 0.174×7) = 10^3.40850 = 2561.5 g
        assertEquals("2562克", text(result, R.id.tv_weight));
        assertEquals("320mm", text(result, R.id.tv_hc));
    }

    @Test
    public void inputChecksRefuseWithTheirMessages() {
        View screen = openTool(R.id.tv_babyWeight).getView();
        // All four fields are emptied first, so each refusal below comes from the state this test
        // sets.
        for (int field : new int[]{R.id.HC, R.id.AC, R.id.FL, R.id.BPD}) type(screen, field, "");
        // With no dates picked, the scan date is the first check.
        assertRefused(screen, "B超检查日期不能为空");
        screen.findViewById(R.id.b_ultrasonic_time).performClick();
        pickInCalendar(scan);
        assertRefused(screen, "预产期不能为空");
        screen.findViewById(R.id.Due_date_time).performClick();
        pickInCalendar(due);
        type(screen, R.id.AC, "300");
        type(screen, R.id.FL, "70");
        // HC may stay empty, but AC, FL and BPD are required.
        assertRefused(screen, "腹围、股骨长和双顶径不能为空");
        // Each bad value sits one past its bound: 111 is above 110 here, then 42 is below 43, 372
        // is above 371 and 219 is below 220.
        type(screen, R.id.BPD, "111");
        assertRefused(screen, "双顶径（BPD）应在58～110mm之间");
        // BPD is still 111 here, yet the FL message wins; AC and then HC win the same way, so the
        // range checks run HC, AC, FL, BPD.
        type(screen, R.id.FL, "42");
        assertRefused(screen, "股骨长（FL）应在43～80mm之间");
        type(screen, R.id.AC, "372");
        assertRefused(screen, "腹围（AC）应在193～371mm之间");
        type(screen, R.id.HC, "219");
        assertRefused(screen, "头围（HC）应在220～351mm之间");
    }

    @Test
    public void datePickersKeepTheScanWithin119DaysBeforeTheDueDate() {
        View screen = openTool(R.id.tv_babyWeight).getView();
        screen.findViewById(R.id.b_ultrasonic_time).performClick();
        // The calendar popup is built on the looper, so it has to run before the limits are read.
        idle();
        assertRange(LocalDate.now().minusDays(119), LocalDate.now());   // no dates yet: the scan is one of the last 119 days
        pickInCalendar(scan);
        screen.findViewById(R.id.Due_date_time).performClick();
        idle();
        assertRange(LocalDate.now(), scan.plusDays(119));               // scan set: the due date from today to scan + 119
    }

    /**
     * Reads the minimum and maximum of the MaterialCalendarView in the newest popup and compares
     * them with whole days.
     */
    private static void assertRange(LocalDate min, LocalDate max) {
        MaterialCalendarView calendar = (MaterialCalendarView) latestPopup().getContentView().findViewById(R.id.calendarView);
        assertEquals(day(min), calendar.getMinimumDate());
        assertEquals(day(max), calendar.getMaximumDate());
    }

    private static CalendarDay day(LocalDate d) {
        // The month is lowered by one, as pickInCalendar does, so March is passed as 2.
        return CalendarDay.from(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
    }

    /** Taps 计算 and expects that toast and no result popup. */
    private static void assertRefused(View screen, String message) {
        // Clearing old toasts keeps an earlier message from passing the check below.
        ShadowToast.reset();
        android.widget.PopupWindow before = latestPopup();
        screen.findViewById(R.id.calculating).performClick();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The same popup object as before the tap means no result popup was opened.
        assertEquals(before, latestPopup());
    }
}
