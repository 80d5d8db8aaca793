/*
 * Holds account figures as strings, such as balance, income totals, refund and withdrawal amounts.
 * It also carries a list of its own type, so one response can nest withdrawal records that each
 * use these same fields.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

import java.io.Serializable;
import java.util.List;

/**
 * 账户
 * 
 */
public class AccountBeen extends Msg implements Serializable {

	private static final long serialVersionUID = -7447019621673783241L;

	// 账户余额
	public String balance;
	public String cashRecord;

	// 提现流水
	public List<AccountBeen> list;

	public String title;

	public String timesTotal;// 咨询次数统计
	public String cashingNum;

	// 用户收入
	public String onwerIncome;

	public String total;// 用户收入总额
	public String type;// 是咨询类型还是免费类型
	public String firstAskNumMoney;
	public String refundMoney;// 退款金额

	public String loveMoney;

}
