/*
 * Maps an int code, 0 or 1, to a display label for sex.
 */
package com.elrivia.windflower_doctor.enums;

public enum SexStatus {
	WOMEN("\u5973",0),
	MAN("\u7537",1);


	private SexStatus(String type, int num) {
		this.type = type;
		this.num = num;
	}

	/* 状态类型 */
	private String type;
	/* 状态的编号 */
	private int num;


	public static String getType(int num) {
		for (SexStatus status : SexStatus.values()) {
			// Any other int, such as 2, falls through to null.
			if (status.getNum() == num) {
				return status.getType();
			}
		}
		return null;
	}

	public int getNum() {
		return num;
	}

	public String getType() {
		return type;
	}

	public void setNum(int num) {
		// The setters alter the constant for the whole app.
		this.num = num;
	}

	public void setType(String type) {
		this.type = type;
	}
}
