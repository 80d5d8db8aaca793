/*
 * Describes one user as strings, covering pregnancy details such as due date and week along with
 * name, role and image URL.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

import java.util.List;

public class SickerBean extends Msg {
	private static final long serialVersionUID = 9170203455130226742L;
	// 产检日期
	public String babyDate;
	// 孕周
	public String gnantNum;

	// 用户id
	public String userId;
	// 用户昵称
	public String nick;
	// 预产期
	public String prePeriod;
	// 年龄
	public String age;
	// 孕期
	public String pregnantNum;
	// 真实姓名
	public String trueName;
	// 角色
	public String role;
	// 用户图片url
	public String imgUrl;
	// 用户类型
	public String userRole;
	/**
	 * Nests the same type, so a single response can list several users, each with the fields
	 * above.
	 */
	public List<SickerBean> users;

}
