/*
 * Response envelope that extends Msg and carries one MessageBeen object in data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 通知
 * 
 */
public class MessageAction extends Msg {

	private static final long serialVersionUID = -3705950093120018595L;

	public MessageBeen data;
}
