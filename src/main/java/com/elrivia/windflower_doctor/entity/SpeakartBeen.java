/*
 * One item with its own id, text content and a classificationId string.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class SpeakartBeen extends Msg implements  Serializable{

	private static final long serialVersionUID = -6713283220619207857L;
	public String _id;
	public String content;
	public String classificationId;

}
