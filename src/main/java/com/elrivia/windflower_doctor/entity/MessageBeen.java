/*
 * Extends Msg with one message's sender, content and read fields; messages nests further entries
 * of the same type.
 */
package com.elrivia.windflower_doctor.entity;

import android.text.TextUtils;

import java.util.List;

public class MessageBeen extends Msg {
	private static final long serialVersionUID = -6931319378811286544L;
	public String _id;
	public String imgUrl;
	public String type;
	public String nick;
	public String content;
	public String createTime;
	public String readStatus;
	public Boolean hasNewQuestionMsg;
	public Boolean hasNewSystemMsg;
	public int numberOfUnreadMessage;
	public List<MessageBeen> messages;
	/**
	 * Falls back to the last six characters of _id when nick is null or empty, so _id must then be
	 * non-null and at least six characters long.
	 */
	public String getName() {
		if(TextUtils.isEmpty(nick)){
			return _id.substring(_id.length()-6, _id.length());
		}	
		return nick;
	}
	
}
