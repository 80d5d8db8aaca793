/*
 * Supplies a fixed list of 16 bank names in a set order.
 */
package com.elrivia.windflower_doctor.activity;

import java.util.ArrayList;

public class BankListProvider {
    // 银行名称
    public static ArrayList<String> bankNames = null;

	/**
	 * Each call builds a new list and replaces the static bankNames field with it, so the field
	 * stays null until the first call and lists returned earlier are not refilled.
	 */
	public static ArrayList<String> getBankNames(){
        bankNames = new ArrayList<String>();
        bankNames.add("中国工商银行");
        bankNames.add("中国农业银行股份有限公司");
        bankNames.add("中国银行总行");
        bankNames.add("中国建设银行股份有限公司总行");
        bankNames.add("交通银行");
        bankNames.add("中国邮政储蓄银行有限责任公司");
        bankNames.add("华夏银行");
        bankNames.add("招商银行股份有限公司");
        bankNames.add("中信银行股份有限公司");
        bankNames.add("中国光大银行");
        bankNames.add("中国民生银行");
        bankNames.add("兴业银行总行");
        bankNames.add("广东发展银行股份有限公司运营作业部");
        bankNames.add("上海浦东发展银行");
        bankNames.add("平安银行（原深圳发展银行）");
        bankNames.add("北京银行");
		return bankNames;
	}
}
