package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

/**
 * Common part of every server reply: the success flag, the message text and the result code.
 * Beans that extend it travel in Intents, so it is Serializable.
 */
public class Msg implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean success;
	public String message;
	public String code;
	/**
	 * Short link returned by the invite request.
	 */
	public String shortUrl;

	public String getMsg() {
		return message;
	}
}
