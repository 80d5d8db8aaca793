/*
 * Drives the charge-back screen for a question identified by the order number carried in a
 * UserBeen extra. One test picks the last reason, types it and submits. It then checks that the
 * screen finishes with result code 5, a refresh flag for the caller, and a refund record appended
 * to the server data. The other test checks the two validation toasts that stop a submit without a
 * reason.
 */
package com.elrivia.windflower_doctor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.ChargeBackActivity;
import com.elrivia.windflower_doctor.entity.UserBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Refusing a paid question and charging it back; the result goes back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class ChargeBackTest extends MoneyBase {

    /**
     * Only orderNum is filled in; each test uses a distinct number, so its refund record can be
     * told apart.
     */
    private ChargeBackActivity open(String orderNum) {
        UserBeen user = new UserBeen();
        user.orderNum = orderNum;
        return Robolectric.buildActivity(ChargeBackActivity.class, new Intent().putExtra("UserBeen", user)).setup().get();
    }

    @Test
    public void typedReasonIsSentAndTheResultAsksForARefresh() {
        ChargeBackActivity a = open("O7001");
        ((RadioButton) a.findViewById(R.id.last_rb)).setChecked(true);
        // Checking the last radio button reveals the free-text reason field.
        assertEquals(View.VISIBLE, a.findViewById(R.id.reason_et).getVisibility());
        ((EditText) a.findViewById(R.id.reason_et)).setText("患者已线下就诊");
        a.findViewById(R.id.submit_Button).performClick();
        Screens.settle(2000);
        assertTrue(a.isFinishing());
        assertEquals(5, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isRefesh", false));
        // Refunds accumulate across tests, so only the last entry, the one this submit added, is
        // inspected.
        List<?> refunds = (List<?>) StandIns.data("refunds");
        Map<?, ?> last = (Map<?, ?>) refunds.get(refunds.size() - 1);
        assertEquals("O7001", last.get("orderNum"));
        assertEquals("患者已线下就诊", last.get("content"));
    }

    @Test
    public void reasonMustBeChosenAndTyped() {
        ChargeBackActivity a = open("O7002");
        // With no radio button checked, submit gives the first toast. Checking the last one while
        // its text is still empty gives the second toast, and the screen stays open.
        a.findViewById(R.id.submit_Button).performClick();
        assertEquals("请选择退单原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) a.findViewById(R.id.last_rb)).setChecked(true);
        a.findViewById(R.id.submit_Button).performClick();
        assertEquals("退单原因不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
