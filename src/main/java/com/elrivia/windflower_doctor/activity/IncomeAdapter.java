/*
 * List adapter for the income screen that reads its rows from MyIncomeActivity.accountList on
 * every call rather than keeping a copy. Replacing that list and calling notifyDataSetChanged is
 * therefore enough to refresh it. Rows are built once per recycled view, and their TextViews are
 * cached in an IncomeViewHolder stored as the view's tag.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.AccountBeen;

class IncomeAdapter extends BaseAdapter {
    final MyIncomeActivity activity;

    IncomeAdapter(MyIncomeActivity myIncomeActivity) {
        this.activity = myIncomeActivity;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so the list shows nothing instead of failing
        // before data arrives.
        return (this.activity.accountList == null || this.activity.accountList.size() <= 0) ? 0 : this.activity.accountList.size();
    }

    @Override
    public Object getItem(int i) {
        return (this.activity.accountList == null || this.activity.accountList.size() <= 0) ? null : this.activity.accountList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids; no stable ids come from the account entries.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IncomeViewHolder incomeViewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its five
        // TextViews are looked up once.
        if (view == null) {
            incomeViewHolder = new IncomeViewHolder(this);
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.item_income_layout, null);
            incomeViewHolder.monthlyView = (TextView) view.findViewById(R.id.monthly_balance_of_payments);
            incomeViewHolder.timesView = (TextView) view.findViewById(R.id.times_balance_of_payments);
            incomeViewHolder.appreciatesView = (TextView) view.findViewById(R.id.appreciates_balance_of_payments);
            incomeViewHolder.refundView = (TextView) view.findViewById(R.id.refund_balance_of_payments);
            incomeViewHolder.withdrawalView = (TextView) view.findViewById(R.id.have_withdrawal_balance_of_payments);
            view.setTag(incomeViewHolder);
        } else {
            incomeViewHolder = (IncomeViewHolder) view.getTag();
        }
        // Each field is set on every call because a recycled row still shows the previous entry's
        // text.
        incomeViewHolder.monthlyView.setText(this.activity.accountList.get(i).onwerIncome);
        incomeViewHolder.timesView.setText(this.activity.accountList.get(i).timesTotal);
        incomeViewHolder.appreciatesView.setText(this.activity.accountList.get(i).loveMoney);
        incomeViewHolder.refundView.setText(this.activity.accountList.get(i).refundMoney);
        incomeViewHolder.withdrawalView.setText(this.activity.accountList.get(i).cashRecord);
        return view;
    }
}
