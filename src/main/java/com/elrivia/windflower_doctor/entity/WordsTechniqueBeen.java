/*
 * Adds a single public id field to what it inherits from Msg.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class WordsTechniqueBeen extends Msg implements  Serializable{
	/**
	 * 话术实体
	 */
	private static final long serialVersionUID = -5071402659749542911L;
	public String id;

}
