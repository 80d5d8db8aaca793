/*
 * Success callback for the income request. A successful AccountAction replaces the activity's
 * account, animates the balance view up to the parsed balance, and swaps in the entry list that
 * IncomeAdapter reads. A failed one only shows the server message as a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.AccountAction;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.math.BigDecimal;

import volley.toolbox.FastJsonListener;

class IncomeResponseListener extends FastJsonListener {
    final MyIncomeActivity activity;

    IncomeResponseListener(MyIncomeActivity myIncomeActivity) {
        this.activity = myIncomeActivity;
    }

    @Override
    public void onResponse(Object obj) {
        super.onResponse(obj);
        AccountAction accountAction = (AccountAction) obj;
        if (accountAction.success) {
            this.activity.account = accountAction.data;
            // A blank balance skips the animation and leaves the balance view as it was, but the
            // list is still refreshed.
            if (!StringUtils.isBlank(this.activity.account.balance)) {
                // Example: "12.345" parses to 12.345 and becomes an end value of 12.35 after
                // rounding.
                double parseDouble = Double.parseDouble(this.activity.account.balance);
                // Round the balance half-up to two decimals before animating it
                parseDouble = BigDecimal.valueOf(parseDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The count-up runs from 0 over 1000 ms.
                MyIncomeActivity.animateFloat(this.activity.balanceView, 0.0f, Float.parseFloat("" + parseDouble), 1000L);
            }
            this.activity.accountList = this.activity.account.list;
            // The adapter reads accountList from the activity, so this notification is what makes
            // it show the new entries.
            this.activity.paymentAdapter.notifyDataSetChanged();
            return;
        }
        Toast.makeText(this.activity, accountAction.message, Toast.LENGTH_SHORT).show();
    }
}
