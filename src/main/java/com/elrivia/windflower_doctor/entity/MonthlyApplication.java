/*
 * Extends Msg with one monthly application's user, order and remaining-time fields; data nests
 * further entries of the same type.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class MonthlyApplication extends Msg implements Serializable{
	private static final long serialVersionUID = -1172536095416852018L;
	public String nick;
	public List<MonthlyApplication> data;
	public String imgUrl;
	public String MonthlyNum;
	public String userId;
	public String orderNum;
	public String restOfTime;
}
