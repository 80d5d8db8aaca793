/*
 * Exercises three screens that edit or show the doctor's payout account: the tabbed
 * PaymentAccountActivity, the single-screen BankInfo and the read-only BankAccountActivity. Saves
 * are checked against the alipay and bank maps in the doctor record. Refusals are checked by toast
 * text or by an unchanged request count. Bank names are chosen through BankNameActivity via
 * pickBank, which plays the list screen and feeds its result back to the caller. The tabbed editor
 * is kept in a field so that closeEditor can finish its lifecycle after each test.
 */
package com.elrivia.windflower_doctor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BankAccountActivity;
import com.elrivia.windflower_doctor.activity.BankInfo;
import com.elrivia.windflower_doctor.activity.BankNameActivity;
import com.elrivia.windflower_doctor.activity.PaymentAccountActivity;
import com.kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Screens;

/** Payout account: the tabbed editor, the single-screen editor and the read-only bank view. */
@RunWith(RobolectricTestRunner.class)
public class PayoutAccountTest extends MoneyBase {

    /**
     * Set by openTab. JUnit makes a new instance for each test, so this is null in tests that
     * never open the tabbed editor.
     */
    private ActivityController<PaymentAccountActivity> editor;

    /** The editor's tab fragments are kept for the whole process, so each test closes its editor as Back would. */
    @After
    public void closeEditor() {
        // Runs pause, stop and destroy in the order that leaving the screen would; tests that
        // never opened the editor skip this.
        if (editor != null) editor.pause().stop().destroy();
    }

    private PaymentAccountActivity openTab(int tab) {
        editor = Robolectric.buildActivity(PaymentAccountActivity.class).setup();
        PaymentAccountActivity a = editor.get();
        // The tab is chosen by clicking its view id; the settle lets the tab's account fetch
        // answer before the form is read.
        a.findViewById(tab).performClick();
        Screens.settle(2000);
        return a;
    }

    @Test
    public void alipayTabLoadsAndSavesTheAccount() {
        PaymentAccountActivity a = openTab(R.id.bg_alipay);
        assertEquals(1, ((ViewFlipper) a.findViewById(R.id.framelayout)).getDisplayedChild());   // the form page
        assertEquals("13800138000", text(a, R.id.alipay_account));
        ((EditText) a.findViewById(R.id.alipay_account)).setText("liming@mail.example");
        a.findViewById(R.id.save_setting).performClick();
        Screens.settle(2000);
        assertTrue(a.isFinishing());
        // The saved account is read back from the alipay map under its alipyNum key.
        assertEquals("liming@mail.example", account("alipay").get("alipyNum"));
    }

    @Test
    public void alipayTabRefusesMissingDetails() {
        PaymentAccountActivity a = openTab(R.id.bg_alipay);
        ((EditText) a.findViewById(R.id.card_number)).setText(" ");
        // A single space in this field is enough for the form to refuse the save, so input that is
        // only blank counts as missing.
        a.findViewById(R.id.save_setting).performClick();
        assertEquals("支付宝信息填写不完善", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankTabSavesPickedBankWithItsProvinceAndCity() {
        PaymentAccountActivity a = openTab(R.id.bg_bankcard);
        // The bank tab opens with the stored province and city, joined by a comma.
        assertEquals("北京市,北京市", text(a, R.id.bank_address));
        a.findViewById(R.id.bank_name).performClick();
        // Row 3 of the bank list gives the name asserted next.
        pickBank(a, 3);
        assertEquals("中国建设银行股份有限公司总行", text(a, R.id.bank_name));
        a.findViewById(R.id.save_setting).performClick();
        Screens.settle(2000);
        assertTrue(a.isFinishing());
        Map<?, ?> bank = account("bank");
        assertEquals("中国建设银行股份有限公司总行", bank.get("bankOfDeposit"));
        assertEquals("北京市", bank.get("province"));
        assertEquals("北京市", bank.get("city"));
        // The holder's name is never edited, so the stored name is sent back unchanged.
        assertEquals("李明", bank.get("bankAccount"));
    }

    @Test
    public void bankTabNeedsTheCardHoldersName() {
        PaymentAccountActivity a = openTab(R.id.bg_bankcard);
        ((EditText) a.findViewById(R.id.card_name)).setText("");
        a.findViewById(R.id.save_setting).performClick();
        assertEquals(a.getString(R.string.please_input_card_name), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.card_name)).setText("李明");
        ((EditText) a.findViewById(R.id.bank_card_number)).setText("");   // the card number is needed too
        // The count is taken before the click; an equal count after settling shows that no update
        // was sent for the empty card number.
        int saves = requestCount("POST /api/doctor/updateBankAccount");
        a.findViewById(R.id.save_setting).performClick();
        Screens.settle(2000);
        assertEquals(saves, requestCount("POST /api/doctor/updateBankAccount"));
    }

    @Test
    public void singleScreenEditorSavesBankCardWithPickedRegion() {
        BankInfo a = Robolectric.buildActivity(BankInfo.class).setup().get();
        Screens.settle(2000);
        // The holder's name fills in before any payout type is chosen; picking the bank row then
        // fetches and fills the card number.
        assertEquals("李明", text(a, R.id.et_ZFBName));
        a.findViewById(R.id.rl_bank).performClick();
        Screens.settle(2000);
        assertEquals("6217000010001234567", text(a, R.id.et_BankNum));
        a.findViewById(R.id.tv_BankType).performClick();
        pickBank(a, 0);
        a.findViewById(R.id.tv_BankLocal).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.id_province)).setCurrentItem(2);   // 上海市, its only city untouched
        // The confirm button is found by its label through WithdrawTest.button, which searches the
        // dialog's view tree.
        WithdrawTest.button(d.getWindow().getDecorView(), "确认").performClick();
        // Province and city are joined with no separator here, unlike the comma in the tabbed
        // editor.
        assertEquals("上海市上海市", text(a, R.id.tv_BankLocal));
        a.findViewById(R.id.tv_saveSet).performClick();
        Screens.settle(2000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> bank = account("bank");
        // Row 0 of the bank list gives the bank name stored here.
        assertEquals("中国工商银行", bank.get("bankOfDeposit"));
        assertEquals("上海市", bank.get("province"));
        assertEquals("上海市", bank.get("city"));
    }

    @Test
    public void singleScreenEditorRefusesIncompleteBankCard() {
        BankInfo a = Robolectric.buildActivity(BankInfo.class).setup().get();
        a.findViewById(R.id.rl_bank).performClick();
        Screens.settle(2000);
        ((EditText) a.findViewById(R.id.et_BankNum)).setText("");
        // With the card number cleared, save stops at the incomplete bank-card toast.
        a.findViewById(R.id.tv_saveSet).performClick();
        assertEquals("银行卡信息填写不完善", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankViewShowsTheStoredAccount() {
        // The screen only reads the stored bank map; the province shows on its own, without the
        // city.
        BankAccountActivity a = Robolectric.buildActivity(BankAccountActivity.class).setup().get();
        Screens.settle(2000);
        assertEquals("李明", text(a, R.id.tv_account_user));
        assertEquals("中国银行", text(a, R.id.tv_userBank));
        assertEquals("北京市", text(a, R.id.tv_user_province));
        assertEquals("6217000010001234567", text(a, R.id.tv_bankNum));
    }

    /** Picks a row in the bank name list the screen started, and hands its result back. */
    private static void pickBank(Activity from, int row) {
        // Takes the intent the caller started for a result and builds the list screen from it, so
        // any extras the caller set reach the list.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        BankNameActivity names = Robolectric.buildActivity(BankNameActivity.class, pick).setup().get();
        shadowOf((ListView) names.findViewById(R.id.lv_bankName)).performItemClick(row);
        // The list screen must answer with result code 3 before that result is relayed.
        assertEquals(3, shadowOf(names).getResultCode());
        // receiveResult delivers the code and data to the caller's onActivityResult, as returning
        // from the list would.
        shadowOf(from).receiveResult(pick, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
    }

    private static Map<?, ?> account(String slot) {
        return (Map<?, ?>) doctor().get(slot);
    }
}
