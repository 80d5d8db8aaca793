/*
 * Extends Msg with keyword data; keyList and data both nest HotWordBeen, so one class carries both
 * the list shape and the single-item shape.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class HotWordBeen extends Msg implements Serializable {
	private static final long serialVersionUID = -2235825822071576921L;
	public String keyword;
	public String id;
	public List<HotWordBeen> keyList;
	public String num;
	public HotWordBeen data;
}
