/*
 * Serializable holder for one advice entry, with its content, id and name as strings; TemplateBeen
 * keeps a list of these.
 */
package com.elrivia.windflower_doctor.actionBeen;

import java.io.Serializable;

public class AdviceBeen implements Serializable {
	private static final long serialVersionUID = -8485006520568739898L;
	public String adviceContent;
	public String adviceId;
	public String adviceName;
}
