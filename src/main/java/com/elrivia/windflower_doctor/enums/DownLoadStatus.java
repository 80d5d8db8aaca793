/*
 * Download states, each with a numeric string code and a display label, plus a lookup from code to
 * label.
 */
package com.elrivia.windflower_doctor.enums;

public enum DownLoadStatus {
	STATUS_PAUSED("4","\u6682\u505c\u7f13\u5b58"), // 下载状态：暂停
	STATUS_FAILED("16","\u7f13\u5b58\u5931\u8d25"), // 下载状态：失败
	STATUS_PENDING("1","\u7b49\u5f85\u7f13\u5b58"), // 下载状态：等待
	STATUS_RUNNING("2","\u6b63\u5728\u7f13\u5b58"); // 下载状态：正在缓存

	/* 状态类型 */
	private String type;
	/* 状态的编号 */
	private String num;

	/**
	 * The arguments are the code first, then the label, which is the reverse of OrderStatus.
	 */
	private DownLoadStatus(String num, String type) {
		this.type = type;
		this.num = num;
	}

	/**
	 * 根据状态的编号，获取状态描述
	 */
	public static String getType(String num) {
		for (DownLoadStatus status : DownLoadStatus.values()) {
			// The comparison uses equals, so a null or unknown code such as "8" returns null.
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
		this.type = type;
	}
}
