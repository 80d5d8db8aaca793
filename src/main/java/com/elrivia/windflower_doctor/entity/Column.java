/*
 * Data holder extending WomanHosptailBeen with public string fields, plus five string constants
 * whose values equal their own names.
 */
package com.elrivia.windflower_doctor.entity;

public class Column extends WomanHosptailBeen{
	public static final String URL = "URL";
	public static final String VIDEO = "VIDEO";
	public static final String LIST = "LIST";
	public static final String LISTFORMAT = "LISTFORMAT";
	public static final String MOD = "MOD";
	
	
	public String status;
	public String order;
	public String code;
	public String describe;
	public String icon;
}
