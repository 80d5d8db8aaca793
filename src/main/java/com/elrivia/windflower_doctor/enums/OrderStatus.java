/*
 * Order states that pair a display label with a numeric string code, with a lookup from code to
 * label.
 */
package com.elrivia.windflower_doctor.enums;

public enum OrderStatus {
	/** 待付款 */
	FOR_THE_PAYMENT("\u5f85\u4ed8\u6b3e", "0"),
	/** 申请中 */
	IN_THE_APPLICATION("\u7533\u8bf7\u4e2d", "1"),
	/** 已完成 */
	HAS_BEEN_COMPLETED("\u5df2\u5b8c\u6210", "2"),
	/** 退款中 */
	A_REFUND_OF("\u9000\u6b3e\u4e2d", "5"),
	/** 同意退款 */
	HAVE_A_REFUND("\u540c\u610f\u9000\u6b3e", "6"),
	/** 拒绝退款 */
	REFUND_FAILURE("\u62d2\u7edd\u9000\u6b3e", "7");

	/**
	 * Here the label comes first, then the code.
	 */
	private OrderStatus(String type, String num) {
		this.type = type;
		this.num = num;
	}

	/* 状态类型 */
	private String type;
	/* 状态的编号 */
	private String num;

	/**
	 * 根据状态的编号，获取状态描述
	 */
	public static String getType(String num) {
		for (OrderStatus status : OrderStatus.values()) {
			// The codes are 0, 1, 2, 5, 6 and 7, so getType("3") or getType("4") returns null.
			if (status.getNum().equals(num)) {
				return status.getType();
			}
		}
		return null;
	}

	public String getNum() {
		return num;
	}

	public String getType() {
		return type;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setType(String type) {
		// The setters change the shared constant for every user of the enum.
		this.type = type;
	}
}
