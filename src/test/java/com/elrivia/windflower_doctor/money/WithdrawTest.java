/*
 * Tests withdrawing from the seeded balance through BankAccount, reached the way a user reaches
 * it. open() builds the balance screen, clicks withdraw and builds BankAccount from the intent
 * that click started, so the balance extra is the one the balance screen sends. Successful submits
 * are checked in the cashRecords list and the doctor record. Refusals are checked by toast text,
 * by the screen staying open, or by an unchanged request count. The region dialog's confirm button
 * is found by button(), which PayoutAccountTest also uses.
 */
package com.elrivia.windflower_doctor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AccountBalance;
import com.elrivia.windflower_doctor.activity.BankAccount;
import com.elrivia.windflower_doctor.activity.BankNameActivity;
import com.elrivia.windflower_doctor.activity.TaxActivity;
import com.kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Withdraw cash (BankAccount), reached from the balance screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends MoneyBase {

    /** Opens the balance screen, taps withdraw, and opens the screen it starts. */
    private BankAccount open() {
        // The settle lets the balance answer arrive before withdraw is clicked, since the button
        // state and the balance extra both come from it.
        AccountBalance balance = Robolectric.buildActivity(AccountBalance.class).setup().get();
        Screens.settle(2000);
        balance.findViewById(R.id.bt_tixian).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        BankAccount a = Robolectric.buildActivity(BankAccount.class, next).setup().get();
        Screens.settle(2000);
        return a;
    }

    @Test
    public void alipayWithdrawalIsRecordedAndLowersTheBalance() {
        BankAccount a = open();
        assertEquals("李明", edit(a, R.id.et_ZFBName).getText().toString());   // saved Alipay account filled in
        // The hint shows the seeded 320.50 balance as a whole 320.
        assertEquals("本次最多提现320元", edit(a, R.id.et_mostMoney).getHint().toString());
        edit(a, R.id.et_mostMoney).setText("150");
        a.findViewById(R.id.tv_sureTixian).performClick();
        Screens.settle(2000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Withdrawing 150 from the seeded 320.50 leaves 170.50 in the record, kept with two
        // decimals.
        assertEquals("170.50", doctor().get("balance"));
        Map<?, ?> rec = lastCashRecord();
        // Alipay records carry payType 2 and the stored alipay number, and the amount is sent with
        // two decimals, so 150 becomes 150.00.
        assertEquals("2", rec.get("payType"));
        assertEquals("13800138000", rec.get("alipyNum"));
        assertEquals("150.00", rec.get("cash"));
    }

    @Test
    public void amountAboveTheBalanceIsRefusedWhileTyping() {
        BankAccount a = open();
        edit(a, R.id.et_mostMoney).setText("100.5");   // a decimal amount within the balance stays
        assertEquals("100.5", edit(a, R.id.et_mostMoney).getText().toString());
        // 400 is over the 320.50 balance, so the screen refuses it as the text changes: it toasts
        // and clears the field. Submitting the now empty field then gives the empty-amount toast.
        edit(a, R.id.et_mostMoney).setText("400");
        assertEquals("提现金额超限", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit(a, R.id.et_mostMoney).getText().toString());
        a.findViewById(R.id.tv_sureTixian).performClick();
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardWithdrawalSendsPickedBankAndRegion() {
        BankAccount a = open();
        a.findViewById(R.id.rl_bank).performClick();
        Screens.settle(2000);
        // Picking the bank row shows the bank fields, with the stored region already filled in.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bankSet).getVisibility());
        assertEquals("北京市北京市", ((TextView) a.findViewById(R.id.tv_BankLocal)).getText().toString());

        // bank name picker
        a.findViewById(R.id.tv_BankType).performClick();
        // This is the same hand-off as PayoutAccountTest.pickBank. The picker is built from the
        // intent started for a result, and its result code 3 and data are relayed back to this
        // screen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        BankNameActivity names = Robolectric.buildActivity(BankNameActivity.class, pick).setup().get();
        ListView list = (ListView) names.findViewById(R.id.lv_bankName);
        shadowOf(list).performItemClick(0);
        assertEquals(3, shadowOf(names).getResultCode());
        shadowOf(a).receiveResult(pick, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        assertEquals("中国工商银行", ((TextView) a.findViewById(R.id.tv_BankType)).getText().toString());

        // province / city wheel
        a.findViewById(R.id.tv_BankLocal).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.id_province)).setCurrentItem(4);   // 河北省
        ((WheelView) d.findViewById(R.id.id_city)).setCurrentItem(1);       // 唐山市
        // Confirming writes the chosen province and city into the field with no separator.
        button(d.getWindow().getDecorView(), "确认").performClick();
        assertEquals("河北省唐山市", ((TextView) a.findViewById(R.id.tv_BankLocal)).getText().toString());

        edit(a, R.id.et_mostMoney).setText("120");
        a.findViewById(R.id.tv_sureTixian).performClick();
        Screens.settle(2000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> rec = lastCashRecord();
        // Bank records carry payType 1, the picked bank, the picked region split into province and
        // city, and the stored card number.
        assertEquals("1", rec.get("payType"));
        assertEquals("中国工商银行", rec.get("bankOfDeposit"));
        assertEquals("河北省", rec.get("province"));
        assertEquals("唐山市", rec.get("city"));
        assertEquals("6217000010001234567", rec.get("cardNum"));
    }

    @Test
    public void refusedWithdrawalShowsWhyAndAllowsAnotherTry() {
        BankAccount a = open();
        // Setting cashingNum after the screen opened makes the server refuse the submit. The
        // screen shows the server's reason, stays open and re-enables submit, so another try is
        // possible.
        doctor().put("cashingNum", "100.00");   // one was made meanwhile elsewhere
        edit(a, R.id.et_mostMoney).setText("150");
        a.findViewById(R.id.tv_sureTixian).performClick();
        Screens.settle(2000);
        assertEquals("您有一笔提现正在审核中", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.tv_sureTixian).isEnabled());
    }

    @Test
    public void incompleteAlipayDetailsAreRefused() {
        BankAccount a = open();
        edit(a, R.id.et_ZFBAccount).setText("");
        edit(a, R.id.et_mostMoney).setText("150");
        // The count is taken before the click. If it is unchanged after a short settle, the
        // refusal happened on the screen without any request being sent.
        int sent = requestCount("POST /api/doctor/addCashRecord");
        a.findViewById(R.id.tv_sureTixian).performClick();
        Screens.settle(500);
        assertEquals("支付宝信息填写不完善", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, requestCount("POST /api/doctor/addCashRecord"));
    }

    @Test
    public void taxNoteOpensItsPage() {
        BankAccount a = open();
        a.findViewById(R.id.tv_tax).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaxActivity.class.getName(), next.getComponent().getClassName());
        TaxActivity tax = Robolectric.buildActivity(TaxActivity.class, next).setup().get();
        assertEquals("劳务报酬所得税说明", ((TextView) tax.findViewById(R.id.textView)).getText().toString());
        // Only the file name at the end of the loaded URL is checked, so the host part is not
        // pinned down.
        assertTrue(shadowOf((WebView) tax.findViewById(R.id.wv_tax)).getLastLoadedUrl().endsWith("/xy_lwbcsds.html"));
    }

    private static EditText edit(BankAccount a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static Map<?, ?> lastCashRecord() {
        // Cash records accumulate across tests; the one this test sent is the last.
        List<?> recs = (List<?>) StandIns.data("cashRecords");
        return (Map<?, ?>) recs.get(recs.size() - 1);
    }

    /**
     * Depth-first search from v for a TextView whose text equals the given text. It returns the
     * first match in child order, or null if there is none. Buttons are TextViews, so this finds
     * dialog buttons by their label.
     */
    static View button(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = button(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
