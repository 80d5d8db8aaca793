/*
 * Covers the income summary screen, the income row in the user centre and the income web page. The
 * summary test reads the balance and the first monthly row after the server answers. The
 * user-centre test logs in twice: once as the seeded verified doctor, and once after the record is
 * marked unverified, to show that the row is gated on verification. The last two tests cover an
 * unknown doctor id and the web page's back button.
 */
package com.elrivia.windflower_doctor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MyInComeWebActivity;
import com.elrivia.windflower_doctor.activity.MyIncomeActivity;
import com.elrivia.windflower_doctor.activity.PaymentAccountActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;

/** Income: the user centre's income row (behind the verification gate), the summary (getCash) and the income web page. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends MoneyBase {

    @Test
    public void incomeShowsBalanceAndMonthlyBills() {
        MyIncomeActivity a = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        Screens.settle(2000);
        // The summary shows the seeded balance as 320.5, without the trailing zero the balance
        // screen keeps.
        assertEquals("320.5", ((TextView) a.findViewById(R.id.current_balance)).getText().toString());
        ListView list = (ListView) a.findViewById(R.id.list_payment);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 splits one month into monthly, per-time, refund and withdrawn amounts; the
        // withdrawn column prints a bare 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("280.00", text(row, R.id.monthly_balance_of_payments));
        assertEquals("200.00", text(row, R.id.times_balance_of_payments));
        assertEquals("20.00", text(row, R.id.refund_balance_of_payments));
        assertEquals("0", text(row, R.id.have_withdrawal_balance_of_payments));

        a.findViewById(R.id.goto_payment_account).performClick();
        assertEquals(PaymentAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incomeRowOpensTheIncomePageOnlyForAVerifiedDoctor() {
        MainActivity main = userCentre();
        main.findViewById(R.id.my_income_layout).performClick();
        Intent page = assertStarted(main, WebActivity.class);
        // The page URL carries the signed-in doctor id followed by more query parameters, hence
        // the prefix check ending in an ampersand.
        assertTrue(page.getStringExtra("url").startsWith("http://portal.example/income/index.html?doctorId=" + DOCTOR + "&"));

        // verify 0 together with serviceStatus 1 makes the doctor unverified. A fresh login is
        // needed because the user centre reads the record when it opens.
        doctor().put("verify", 0);
        doctor().put("serviceStatus", "1");
        MainActivity unverified = userCentre();
        unverified.findViewById(R.id.my_income_layout).performClick();
        // For the unverified doctor the row starts nothing and shows the not-verified dialog
        // instead.
        assertNull(shadowOf(unverified).getNextStartedActivity());
        assertEquals(unverified.getString(R.string.not_verified), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Screens.settle(1500);
        assertTrue(standin.StandIns.secureRequests().contains("GET /doctor/getInformation_v2"));   // the info fetch carries the app secret
    }

    @Test
    public void refusedIncomeShowsTheServersMessage() {
        // Signing in again replaces the id that MoneyBase stored before the test.
        signInAs("d9999");   // an account the server does not know
        MyIncomeActivity a = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        Screens.settle(2000);
        assertEquals("医生不存在，请重新登录", ShadowToast.getTextOfLatestToast());
        // After the refused answer the list adapter is empty, with no partial rows.
        assertEquals(0, ((ListView) a.findViewById(R.id.list_payment)).getAdapter().getCount());
    }

    @Test
    public void incomePageOpensForTheDoctorAndCloses() {
        // The web page loads during setup, so its URL is read without settling.
        MyInComeWebActivity a = Robolectric.buildActivity(MyInComeWebActivity.class).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://doctor.clinic.example/income/index.html?doctorId=" + DOCTOR + "&"));
        a.findViewById(R.id.back_btn).performClick();   // no page history: leaves the screen
        assertTrue(a.isFinishing());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
