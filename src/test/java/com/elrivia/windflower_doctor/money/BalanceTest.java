/*
 * Checks the balance screen and the in-transit screen against the seeded doctor record that
 * StandIns serves. The screen fetches its data while it is set up, so any test that needs a
 * different server state changes doctor() before calling open(). The two-second settle lets that
 * answer arrive before the test reads the views. MoneyBase puts the record back after each test,
 * so these changes do not carry into the next one.
 */
package com.elrivia.windflower_doctor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AccountBalance;
import com.elrivia.windflower_doctor.activity.BankAccount;
import com.elrivia.windflower_doctor.activity.OnWayServer;
import com.elrivia.windflower_doctor.activity.PaymentAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.Screens;

/** Balance and bills (the server's withdrawal state decides the button), and the in-transit amounts. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends MoneyBase {

    /**
     * Builds the balance screen through its full lifecycle and then waits for its fetch, so the
     * assertions that follow see the server's answer rather than the bare layout.
     */
    private AccountBalance open() {
        AccountBalance a = Robolectric.buildActivity(AccountBalance.class).setup().get();
        Screens.settle(2000);
        return a;
    }

    @Test
    public void withdrawableBalanceListsBillsAndOpensWithdrawal() {
        AccountBalance a = open();
        assertEquals("￥320.50元", text(a, R.id.tv_balance));
        TextView withdraw = (TextView) a.findViewById(R.id.bt_tixian);
        assertTrue(withdraw.isEnabled());
        assertEquals("提现", withdraw.getText().toString());
        ListView bills = (ListView) a.findViewById(R.id.lv_bill);
        assertEquals(2, bills.getAdapter().getCount());
        // Row 1 is the second bill; with the seeded data it is the month with a withdrawal, shown
        // as a negative amount.
        View row = bills.getAdapter().getView(1, null, bills);
        assertEquals("2016年08月", ((TextView) row.findViewById(R.id.tv_shouzhi)).getText().toString());
        assertEquals("-100.00", ((TextView) row.findViewById(R.id.tv_tixianMoney)).getText().toString());

        withdraw.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BankAccount.class.getName(), next.getComponent().getClassName());
        // The balance is passed on as the plain number 320.50, without the currency sign and unit
        // shown on screen; the save text opens the payout account editor instead.
        assertEquals("320.50", next.getStringExtra("balance"));
        a.findViewById(R.id.tv_save).performClick();
        assertEquals(PaymentAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceUnderHundredCannotBeWithdrawn() {
        // Lowers the seeded 320.50 balance to 80.00, under the threshold in the note, so the
        // button is disabled and relabelled.
        doctor().put("balance", "80.00");
        AccountBalance a = open();
        TextView withdraw = (TextView) a.findViewById(R.id.bt_tixian);
        assertFalse(withdraw.isEnabled());
        assertEquals("不可提现", withdraw.getText().toString());
        assertEquals("（满100元可提现）", text(a, R.id.tv_shenheMoney));
    }

    @Test
    public void pendingWithdrawalShowsUnderReview() {
        // A non-empty cashingNum marks a withdrawal awaiting review. The button stays disabled
        // even though the balance is still 320.50, and the pending amount is echoed in the note.
        doctor().put("cashingNum", "150.00");
        AccountBalance a = open();
        TextView withdraw = (TextView) a.findViewById(R.id.bt_tixian);
        assertFalse(withdraw.isEnabled());
        assertEquals("提现审核中", withdraw.getText().toString());
        assertEquals("（本次提现150.00元）", text(a, R.id.tv_shenheMoney));
    }

    @Test
    public void noBillsShowsNoRecord() {
        // An empty bill list hides the list and shows the no-record layout in its place.
        doctor().put("bills", new ArrayList<Object>());
        AccountBalance a = open();
        assertEquals(View.GONE, a.findViewById(R.id.lv_bill).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_norecord).getVisibility());
    }

    @Test
    public void inTransitAmountsShowTheirExtras() {
        // OnWayServer takes its two amounts from intent extras and is built without waiting for
        // the network; each extra is shown unchanged.
        Intent i = new Intent().putExtra("timesTotal", "30.00").putExtra("havingIncome", "100.00");
        OnWayServer a = Robolectric.buildActivity(OnWayServer.class, i).setup().get();
        assertEquals("30.00", text(a, R.id.tv_onceMoney));
        assertEquals("100.00", text(a, R.id.tv_baouyueMoney));
        assertTrue(text(a, R.id.tv_once).startsWith("单次服务在途金额:"));   // full-width colon made half-width
    }
}
