package com.elrivia.windflower_doctor.constant;

/**
 * Local broadcast actions of the chat connection.
 */
public class BroadCastFlag {

	/**
	 * The open chat asks for the chat server connection.
	 */
	public static final String REQUEST_CONNECT_ACTION_IN_QUESTIONONLINE = "com.elrivia.windflower_doctor.request_connect_in_questiononline";
}
