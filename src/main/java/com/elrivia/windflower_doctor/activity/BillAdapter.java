/*
 * Supplies rows for the AccountBalance bill list straight from the screen's bills field, so it
 * holds no data of its own and shows whatever AccountBalanceRequest last assigned once
 * notifyDataSetChanged runs. Each row is inflated once, and its text views are cached in a
 * BillViewHolder stored as the view's tag, which recycled rows reuse. Four amounts are parsed and
 * rounded to two places. The first-ask, love and cash amounts are shown as received, with a sign
 * in front.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.AccountBeen;

import java.math.BigDecimal;

class BillAdapter extends BaseAdapter {

	final AccountBalance accountBalance;

	BillAdapter(AccountBalance accountbalance) {
		super();
		accountBalance = accountbalance;
	}

	@Override
	public int getCount() {
		// A null bills field gives an empty list instead of a crash before the first response
		// arrives.
		if (accountBalance.bills == null) {
			return 0;
		}
		return accountBalance.bills.size();
	}

	@Override
	public Object getItem(int i) {
		// Rows are not exposed as items: getItem always returns null and every id is 0, so code
		// that needs a bill must read accountBalance.bills.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0L;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		BillViewHolder billviewholder;
		if (view == null) {
			// A holder is made only for a freshly inflated view; the layout is inflated with no
			// parent.
			billviewholder = new BillViewHolder(this);
			view = View.inflate(accountBalance.context, R.layout.account_balance_item, null);
			billviewholder.titleText = (TextView) view.findViewById(R.id.tv_shouzhi);
			billviewholder.incomeText = (TextView) view.findViewById(R.id.tv_income);
			billviewholder.firstAskText = (TextView) view.findViewById(R.id.tv_firstAsk);
			billviewholder.baoyueText = (TextView) view.findViewById(R.id.tv_baoyue);
			billviewholder.onlineText = (TextView) view.findViewById(R.id.tv_online);
			billviewholder.heartText = (TextView) view.findViewById(R.id.tv_heart);
			billviewholder.tixianText = (TextView) view.findViewById(R.id.tv_tixianMoney);
			view.setTag(billviewholder);
		} else {
			billviewholder = (BillViewHolder) view.getTag();
		}
		// With null bills getCount is 0, so this guard only matters if bills is cleared while rows
		// are being bound.
		if (accountBalance.bills != null) {
			billviewholder.titleText.setText(accountBalance.bills.get(i).title);
			// Parsing throws on a non-numeric total; a valid "3.456" rounds half-up to 3.46 and
			// shows as "3.46".
			double total = Double.parseDouble(accountBalance.bills.get(i).total);
			BigDecimal roundedTotal = BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP);
			billviewholder.incomeText.setText((new StringBuilder()).append("").append(roundedTotal.toPlainString()).toString());
			// No rounding or parsing here: a raw "5" shows as "+5".
			billviewholder.firstAskText.setText((new StringBuilder()).append("+").append(accountBalance.bills.get(i).firstAskNumMoney).toString());
			billviewholder.firstAskText.setTextColor(accountBalance.getResources().getColor(R.color.bule_money));
			billviewholder.heartText.setText((new StringBuilder()).append("+").append(accountBalance.bills.get(i).loveMoney).toString());
			billviewholder.heartText.setTextColor(accountBalance.getResources().getColor(R.color.bule_money));
			double ownerIncome = Double.parseDouble(accountBalance.bills.get(i).onwerIncome);
			BigDecimal roundedOwnerIncome = BigDecimal.valueOf(ownerIncome).setScale(2, BigDecimal.ROUND_HALF_UP);
			// The sign is added as text, and the rounded value prints with two decimals, for
			// example "+12.50".
			billviewholder.baoyueText.setText((new StringBuilder()).append("+").append(roundedOwnerIncome.toPlainString()).toString());
			billviewholder.baoyueText.setTextColor(accountBalance.getResources().getColor(R.color.bule_money));
			double timesTotal = Double.parseDouble(accountBalance.bills.get(i).timesTotal);
			BigDecimal roundedTimesTotal = BigDecimal.valueOf(timesTotal).setScale(2, BigDecimal.ROUND_HALF_UP);
			billviewholder.onlineText.setText((new StringBuilder()).append("+").append(roundedTimesTotal.toPlainString()).toString());
			billviewholder.onlineText.setTextColor(accountBalance.getResources().getColor(R.color.bule_money));
			// Withdrawals get a minus sign and the gray color, unlike the blue income amounts
			// above.
			billviewholder.tixianText.setText((new StringBuilder()).append("-").append(accountBalance.bills.get(i).cashRecord).toString());
			billviewholder.tixianText.setTextColor(accountBalance.getResources().getColor(R.color.gray_bank));
		}
		return view;
	}
}
