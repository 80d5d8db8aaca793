/*
 * Extends the shared Msg envelope with one AccountBeen payload held in data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 账户
 * 
 */
public class AccountAction extends Msg {
	private static final long serialVersionUID = 8416411067148942350L;
	public AccountBeen data;
}
