/*
 * Checks the clinic service settings screen, SeverSetActivity. Values chosen on wheel pickers must
 * be saved into the doctor record's "settings" map and shown again on a fresh screen.
 * clinicSettings opens the screen from the user centre. pick opens one row's dialog, turns its
 * wheel and confirms. settings reads the saved map back through StandIns.doctor(DOCTOR). Each save
 * gets time to finish before the map is read, so the order of pick, settle and assert matters.
 * Wheel items are zero-based positions in the picker's list, and the inline notes give the value
 * each position is expected to stand for.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MySlipSwitch;
import com.elrivia.windflower_doctor.activity.SeverSetActivity;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Job 11: clinic service settings: fees and counts saved to the server and shown again; stop receiving. */
@RunWith(RobolectricTestRunner.class)
public class ClinicSettingsTest extends AccountBase {

    /**
     * Clicks the clinic row in the user centre with no settle time, then next returns the activity
     * that click started.
     */
    static SeverSetActivity clinicSettings() {
        MainActivity main = UserCenterTest.userCentre();
        click(main, R.id.clinic_information_layout, 0);
        return next(main);
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView or the cast fails.
     */
    static String text(SeverSetActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** Opens a setting's picker, turns a wheel to the given row and confirms. */
    static void pick(SeverSetActivity s, int row, int wheel, int item) {
        // latestDialog returns the dialog shown most recently, so it must be read right after this
        // click and before any other dialog opens.
        click(s, row, 0);
        Dialog picker = latestDialog();
        ((WheelView) picker.findViewById(wheel)).setCurrentItem(item);
        picker.findViewById(R.id.confirm).performClick();
        // Waits 1500 ms so the save request finishes before the caller reads settings().
        Screens.settle(1500);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> settings() {
        // The record keeps the settings as a nested map, and the unchecked cast assumes that
        // shape.
        return (Map<String, Object>) StandIns.doctor(DOCTOR).get("settings");
    }

    @Test
    public void pickedValuesAreSavedAndShownOnReload() {
        SeverSetActivity s = clinicSettings();
        // These are the seeded values, shown before any change is made.
        assertEquals("10.00元", text(s, R.id.tv_onLine_spend));
        assertEquals("5人", text(s, R.id.tv_yizhenNumber));
        assertEquals("最低1个月最高6个月", text(s, R.id.tv_baoyueseverTime));

        pick(s, R.id.rl_onLine_spend, R.id.month, 2);         // 15 元
        pick(s, R.id.rl_yizhenNum, R.id.month, 2);            // 10 free a day
        pick(s, R.id.rl_severNum, R.id.month, 1);             // 5 charged a day
        pick(s, R.id.rl_baoyue_spend, R.id.month, 2);         // 200 元 a month
        pick(s, R.id.rl_baoyueSeverNum, R.id.month, 1);       // 5 a month
        // The month range dialog reuses the year and day wheel ids for the minimum and the
        // maximum. Both lists start at 1 month, so position 1 means 2 months and position 3 means
        // 4 months.
        click(s, R.id.rl_baoyueSeverTime, 0);
        Dialog range = latestDialog();
        ((WheelView) range.findViewById(R.id.year)).setCurrentItem(1);   // at least 2 months
        ((WheelView) range.findViewById(R.id.day)).setCurrentItem(3);    // at most 4 months
        range.findViewById(R.id.confirm).performClick();
        Screens.settle(1500);

        Map<String, Object> saved = settings();
        assertEquals("15.00", saved.get("onlineCost"));
        // Counts go through String.valueOf so the check holds whether they are stored as numbers
        // or as text. Fees are compared as strings with two decimals, as in 15 → "15.00".
        assertEquals("10", String.valueOf(saved.get("freeDailyNum")));
        assertEquals("5", String.valueOf(saved.get("chargeDailyNum")));
        assertEquals("200.00", saved.get("monthlyCost"));
        assertEquals("5", String.valueOf(saved.get("monthlyNum")));
        assertEquals("2", saved.get("monthlyMin"));
        assertEquals("4", saved.get("monthlyMax"));

        // A new activity has to load the values from the record, which proves they were saved and
        // not just left on the old screen.
        SeverSetActivity again = start(new Intent(app(), SeverSetActivity.class));
        assertEquals("15.00元", text(again, R.id.tv_onLine_spend));
        assertEquals("10人", text(again, R.id.tv_yizhenNumber));
        assertEquals("5人", text(again, R.id.tv_countServerNum));
        assertEquals("200.00元", text(again, R.id.tv_spend));
        assertEquals("5人", text(again, R.id.tv_baoyuesever));
        assertEquals("最低2个月最高4个月", text(again, R.id.tv_baoyueseverTime));
    }

    @Test
    public void customFeeIsCheckedAndSaved() {
        SeverSetActivity s = clinicSettings();
        // Position 3 opens a popup with a text field instead of saving a value from the list.
        pick(s, R.id.rl_onLine_spend, R.id.month, 3);          // 自定义
        EditText fee = (EditText) latestPopup().getContentView().findViewById(R.id.edit_name);
        // The allowed range is 0.01 to 9999, so 0 is refused with a toast and the saved cost stays
        // at the seeded 10.00.
        fee.setText("0");
        popupClick(R.id.submit);
        assertEquals("请输入0.01~9999间的数字", toast());
        assertEquals("10.00", settings().get("onlineCost"));
        // 28 passes the check and is formatted to two decimals, both on screen ("28.00元") and in
        // the record.
        fee.setText("28");
        popupClick(R.id.submit);
        assertEquals("28.00元", text(s, R.id.tv_onLine_spend));
        assertEquals("28.00", settings().get("onlineCost"));

        // The custom popup for the free daily count is closed without an answer. The next save,
        // started from another row, must still send the seeded free count of 5.
        pick(s, R.id.rl_yizhenNum, R.id.month, 3);            // 自定义, then closed unanswered
        latestPopup().dismiss();
        pick(s, R.id.rl_severNum, R.id.month, 1);             // the next save keeps the free count
        assertEquals("5", String.valueOf(settings().get("freeDailyNum")));
    }

    @Test
    public void rangeWithMinimumAboveMaximumIsRefused() {
        SeverSetActivity s = clinicSettings();
        click(s, R.id.rl_baoyueSeverTime, 0);
        Dialog range = latestDialog();
        ((WheelView) range.findViewById(R.id.year)).setCurrentItem(4);
        ((WheelView) range.findViewById(R.id.day)).setCurrentItem(1);
        range.findViewById(R.id.confirm).performClick();
        Screens.settle(500);
        assertEquals("最低月数不能超过最高月数", toast());
        assertTrue(range.isShowing());
        assertEquals("6", settings().get("monthlyMax"));
    }

    @Test
    public void stopReceivingNeedsConfirmationAndHidesTheFees() {
        SeverSetActivity s = clinicSettings();
        MySlipSwitch stop = (MySlipSwitch) s.findViewById(R.id.main_myslipswitch);
        assertFalse(stop.getSwitchState());
        // Turning the switch on asks for confirmation in a popup. cancle leaves both the switch
        // and the stored stopService flag unchanged, while submit saves true and hides the fee
        // block.
        stop.performClick();
        popupClick(R.id.cancle);
        assertFalse(stop.getSwitchState());
        assertEquals(false, StandIns.doctor(DOCTOR).get("stopService"));
        stop.performClick();
        popupClick(R.id.submit);
        assertEquals(true, StandIns.doctor(DOCTOR).get("stopService"));
        assertEquals(View.INVISIBLE, s.findViewById(R.id.ll_severupdate).getVisibility());

        SeverSetActivity again = start(new Intent(app(), SeverSetActivity.class));
        assertTrue(((MySlipSwitch) again.findViewById(R.id.main_myslipswitch)).getSwitchState());
        // Turning it off again on a fresh screen needs no popup, saves at once and shows the fees
        // again.
        again.findViewById(R.id.main_myslipswitch).performClick();   // switching off applies at once
        Screens.settle(1500);
        assertEquals(false, StandIns.doctor(DOCTOR).get("stopService"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_severupdate).getVisibility());
    }
}
