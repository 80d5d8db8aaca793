/*
 * Serializable holder extending Msg with one point rule's id, title, content and image fields.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class PointRuleBeen extends Msg implements Serializable{
	private static final long serialVersionUID = 569760985270143725L;
	public String id;
	public String title;
	public String content;
	public String image;

}
