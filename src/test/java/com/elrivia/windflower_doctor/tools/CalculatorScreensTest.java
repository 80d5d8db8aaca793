/*
 * Starts the calculator screens directly by intent with the extras each one reads, then checks
 * what they show and that their close buttons finish them. The web calculator is given a title and
 * a page address and must load that page with JavaScript on, keeping a dialog up until progress
 * reaches 100. The gestational-age screen works from a bean holding the last period and a chosen
 * day, and is checked both at 73 days and at 5 days. The baby-weight screen shows the bean's four
 * measurements with "mm" appended.
 */
package com.elrivia.windflower_doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.YunZhouBean;
import com.elrivia.windflower_doctor.activity.BabyWeightActivity;
import com.elrivia.windflower_doctor.activity.YunZhouCalculator;
import com.elrivia.windflower_doctor.activity.YunZhouCalculatorActivity;
import com.elrivia.windflower_doctor.view.widget.RateTextCircularProgressBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** Jobs D-F: the calculator screens that nothing in the app opens, started by intent with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /**
     * Puts one required extra, as a Serializable so both strings and the bean fit, and a second
     * string extra only when key2 is not null, then runs the activity through setup.
     */
    private static <T extends Activity> T start(Class<T> screen, String key, java.io.Serializable value, String key2, String value2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        if (key2 != null) intent.putExtra(key2, value2);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Looks the id up from the window's decor view through ToolsTab's shared helper.
     */
    private static String text(Activity a, int id) {
        return ToolsTab.text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void webCalculatorLoadsItsPageAndCloses() {
        String url = "http://img.upload.example/files/yunzhou.html";
        // The title and the page address go in under the extras "TITLE" and "URL".
        YunZhouCalculator screen = start(YunZhouCalculator.class, "TITLE", "孕周计算器", "URL", url);
        WebView web = (WebView) screen.findViewById(R.id.wv_calculator);

        assertEquals("孕周计算器", text(screen, R.id.textView));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A dialog is shown while the page loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);   // the page has loaded
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.back_btn).performClick();
        // The back button finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gestationalAgeResultFromTheLastPeriodAndADay() {
        YunZhouBean bean = new YunZhouBean();
        bean.lastmenstruationTime = "2026-01-01";
        bean.assignTime = "2026-03-15";          // 31 + 28 + 14 = 73 days = 10周3天
        YunZhouCalculatorActivity screen = start(YunZhouCalculatorActivity.class, "yunzhoubean", bean, null, null);

        assertEquals("孕周计算结果", text(screen, R.id.textView));
        // 280 days counted from the last period.
        assertEquals("2026-10-08", text(screen, R.id.tv_date));   // + 280 days
        assertEquals("10周3天", text(screen, R.id.tv_week));
        assertEquals("(73天)", text(screen, R.id.tv_day));
        // Days left are 280 − 73 = 207.
        assertEquals("距离此预产期：207天", text(screen, R.id.tv_yuchanqi));
        assertEquals("末次月经时间：2026-01-01", text(screen, R.id.tv_menstruation_time));
        assertEquals("指定时间：2026-03-15", text(screen, R.id.tv_yunzhouTime));
        // The ring shows how far along the 280 days the chosen day is: 73 / 280 ≈ 26.07%, shown as
        // 26%.
        assertEquals("26%", ((RateTextCircularProgressBar) screen.findViewById(R.id.rate_progress_bar)).getRateText().getText().toString());
        screen.findViewById(R.id.ib_cancle1).performClick();
        assertTrue(screen.isFinishing());

        bean.assignTime = "2026-01-06";          // 5 days: no day count
        // The same bean, changed, is sent again to start a new screen.
        screen = start(YunZhouCalculatorActivity.class, "yunzhoubean", bean, null, null);
        // Under a full week the week field shows only the days and the separate day count is
        // hidden.
        assertEquals("5天", text(screen, R.id.tv_week));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_day).getVisibility());
    }

    @Test
    public void babyWeightScreenShowsTheMeasurements() {
        YunZhouBean bean = new YunZhouBean();
        bean.hc = "320";
        bean.ac = "300";
        bean.fl = "70";
        bean.bpd = "90";
        BabyWeightActivity screen = start(BabyWeightActivity.class, "yunzhoubean", bean, null, null);

        // The four measurements are shown unchanged with "mm" appended.
        assertEquals("胎儿体重计算结果", text(screen, R.id.textView));
        assertEquals("320mm", text(screen, R.id.tv_hc));
        assertEquals("300mm", text(screen, R.id.tv_ac));
        assertEquals("70mm", text(screen, R.id.tv_fl));
        assertEquals("90mm", text(screen, R.id.tv_bpd));
        screen.findViewById(R.id.ib_cancle1).performClick();
        assertTrue(screen.isFinishing());
    }
}
