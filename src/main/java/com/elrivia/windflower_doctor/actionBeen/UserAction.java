/*
 * Response envelope that extends Msg and carries one UserBeen object in its data field.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.UserBeen;

/**
 * 用户
 * 
 */
public class UserAction extends Msg {
	private static final long serialVersionUID = 2006258047188976666L;

	/**
	 * 用户数据
	 */
	public UserBeen data;
}
