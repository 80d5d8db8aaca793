/*
 * Handles the balance response for an AccountBalance screen. onStart shows the screen's loading
 * dialog before the request goes on, and handleResult or handleFailure dismisses it. A successful
 * result copies the raw balance and withdrawal type into the screen's title and content fields,
 * writes the formatted balance, and sets the withdraw button and its hint from the type. It then
 * shows either the bill list or the no-record view, depending on whether any bills came back.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.AccountAction;
import com.elrivia.windflower_doctor.actionBeen.AccountBeen;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

import java.math.BigDecimal;

class AccountBalanceRequest extends ParsedResponseCallback<AccountAction> {
    final AccountBalance accountBalance;

    /**
     * The parser and class go straight to the parent; this class keeps only the screen it updates.
     */
    AccountBalanceRequest(AccountBalance accountbalance, JsonParser jsonparser, Class clazz) {
        super(jsonparser, clazz);
        accountBalance = accountbalance;
    }

    @Override
    protected void handleResult(ResponseWrapper<AccountAction> responsewrapper) {
        // Dismissing first closes the dialog for every outcome, including success false or null
        // data, where nothing else changes and no message is shown.
        accountBalance.loadingDialog.dismiss();
        if (((AccountAction) responsewrapper.data).success) {
            AccountBeen accountbeen = ((AccountAction) responsewrapper.data).data;
            if (accountbeen != null) {
                // title keeps the unrounded string, which BalanceToBankClickListener later passes
                // on as the "balance" extra.
                accountBalance.title = accountbeen.balance;
                // A null or non-numeric balance throws here, before any view below is updated.
                double balanceValue = Double.parseDouble(accountBalance.title);
                // Rounds half-up to two places. For example, 99.999 becomes
                // 100.00, and it is printed as "100.00".
                BigDecimal roundedBalance = BigDecimal.valueOf(balanceValue).setScale(2, BigDecimal.ROUND_HALF_UP);
                accountBalance.tvBalance.setText((new StringBuilder()).append("\uFFE5").append(roundedBalance.toPlainString()).append("\u5143").toString());
                accountBalance.tvBalance.setTextColor(Color.RED);
                // Only "10", "20" and "30" change the button; any other type leaves the button and
                // tvShenheMoney as they were.
                accountBalance.content = accountbeen.type;
                // withdrawal state: 20 = not allowed yet, 30 = under review, 10 = allowed
                if ("20".equals(accountBalance.content)) {
                    accountBalance.withdrawButton.setEnabled(false);
                    accountBalance.withdrawButton.setText("\u4E0D\u53EF\u63D0\u73B0");
                    accountBalance.tvShenheMoney.setText("\uFF08\u6EE1100\u5143\u53EF\u63D0\u73B0\uFF09");
                    accountBalance.withdrawButton.setBackgroundResource(R.drawable.button_bg_tixian2);
                    accountBalance.withdrawButton.setTextColor(accountBalance.getResources().getColor(R.color.white));
                } else if ("30".equals(accountBalance.content)) {
                    // status is set only in this branch, and its value is shown inside the hint
                    // text.
                    accountBalance.status = accountbeen.cashingNum;
                    accountBalance.withdrawButton.setEnabled(false);
                    accountBalance.withdrawButton.setText("\u63D0\u73B0\u5BA1\u6838\u4E2D");
                    accountBalance.withdrawButton.setBackgroundResource(R.drawable.button_bg_tixian2);
                    accountBalance.withdrawButton.setTextColor(accountBalance.getResources().getColor(R.color.white));
                    accountBalance.tvShenheMoney.setText((new StringBuilder()).append("\uFF08\u672C\u6B21\u63D0\u73B0").append(accountBalance.status).append("\u5143\uFF09").toString());
                } else if ("10".equals(accountBalance.content)) {
                    accountBalance.withdrawButton.setEnabled(true);
                    accountBalance.withdrawButton.setText("\u63D0\u73B0");
                    accountBalance.withdrawButton.setBackgroundResource(R.drawable.button_bg_tixian);
                    accountBalance.tvShenheMoney.setText("\uFF08\u6EE1100\u5143\u53EF\u63D0\u73B0\uFF09");
                    accountBalance.withdrawButton.setTextColor(accountBalance.getResources().getColor(R.color.gray_bank));
                }
                // The list branch runs only for a non-null, non-empty list.
                if (accountbeen.list != null && accountbeen.list.size() > 0) {
                    accountBalance.lvBill.setVisibility(View.VISIBLE);
                    accountBalance.rlNorecord.setVisibility(View.GONE);
                    accountBalance.endNotifLayout.setVisibility(View.VISIBLE);
                    // bills must be assigned before the notify call, because BillAdapter reads
                    // accountBalance.bills directly in getCount and getView. The cast assumes the
                    // list's adapter is a BaseAdapter.
                    accountBalance.bills = accountbeen.list;
                    ((android.widget.BaseAdapter) accountBalance.lvBill.getAdapter()).notifyDataSetChanged();
                    // Returning skips the empty-state block below.
                    return;
                }
                // Reached for a null or empty list: the list and end view are hidden and the
                // no-record view is shown.
                accountBalance.lvBill.setVisibility(View.GONE);
                accountBalance.rlNorecord.setVisibility(View.VISIBLE);
                accountBalance.endNotifLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleFailure(HttpException httpexception, String s) {
        // On failure the dialog still closes, and a short toast is shown using the screen's
        // context.
        accountBalance.loadingDialog.dismiss();
        Toast.makeText(accountBalance.context, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        accountBalance.loadingDialog.show();
        super.onStart();
    }
}
