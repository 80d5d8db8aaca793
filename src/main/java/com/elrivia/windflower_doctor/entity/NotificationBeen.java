/*
 * Serializable plain holder for a notification's title, content, string ids and two int fields,
 * qId and source.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class NotificationBeen implements Serializable{
	private static final long serialVersionUID = -7085371277077634491L;
	public String content;
	public String id;
	public int qId;
	public int source;
	public String title;
	public String notificationId;
	
}
