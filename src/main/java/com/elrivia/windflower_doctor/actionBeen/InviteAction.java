/*
 * Adds nothing to Msg; it only gives invite responses their own type.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 邀请
 * 
 */
public class InviteAction extends Msg {

	private static final long serialVersionUID = 3243718049355556353L;
}
